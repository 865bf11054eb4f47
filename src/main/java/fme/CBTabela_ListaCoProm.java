/*
 * Keeps the table of co-promoters and, for each table row, one record in each of thirteen parallel
 * Vectors, plus one tab in each of five tabbed frames. Adding, inserting and deleting rows keep
 * the rows, vectors and tabs aligned by index. They also keep in step the numbers written to the
 * first column, which start at 2, each record's tab_index, which is row+1, and the tab titles. A
 * 9-character NIF entered by hand fetches remote data, and that reply is parsed again as XML.
 * During XML reading, xmlBegin and getHandler send each ListaCoProm/Reg to the records of one row
 * through the static counter xml_n_copromotores. del_ins_ok refuses row changes while other tables
 * refer to the selected co-promoter number or a higher one.
 */
package fme;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Table of co-promoters whose rows own the records shown on the per-co-promoter tabs of other
 * pages.
 */
class CBTabela_ListaCoProm extends CBTabela {
    public String getPagina() { return "ListaCoProm"; }

    /**
     * Element i of each of these Vectors belongs to table row i. adicionar_copromotor inserts into
     * all thirteen and del_coop removes from all thirteen, so each must stay the same size as
     * dados.
     */
    Vector Lista_Promotor;
    Vector Lista_Presidente;
    Vector Lista_Contacto;
    Vector Lista_PromCae;
    Vector Lista_Assoc;					
    Vector Lista_IVA;
    Vector Lista_AutoFin;
    Vector Lista_Auxilios;
    Vector Lista_CaractBenef;
    Vector Lista_ContPubl;
    Vector Lista_AferirFinanc;
    Vector Lista_Financiamento;
    Vector Lista_FinanciamentoTxt;

    /**
     * Page holding the JTable. When the page registry has no such page, the constructor returns
     * before setting started, building columns or creating the first co-promoter.
     */
    Frame_ListaCoProm P;

    CBTabela_ListaCoProm () {
      tag = "ListaCoProm";
      force_xml = true;
      Lista_Promotor = new Vector();
      Lista_Presidente = new Vector();
      Lista_Contacto = new Vector();
      Lista_PromCae = new Vector();
			Lista_Assoc = new Vector();
			Lista_IVA = new Vector();
			Lista_AutoFin = new Vector();
			Lista_Auxilios = new Vector();
			Lista_CaractBenef = new Vector(); 
            Lista_ContPubl = new Vector();
			Lista_AferirFinanc = new Vector();
      Lista_Financiamento = new Vector();
      Lista_FinanciamentoTxt = new Vector();

      P = (Frame_ListaCoProm) fmeApp.Paginas.getPage("ListaCoProm");

      if (P == null) return;
      started = true;

      // Columns are order number, NIF and name. Only the NIF column gets a validator,
      // CFLib.VLD_NIF.
      cols = new CHTabColModel [3];

      cols[0] = new CHTabColModel ("n_ordem", "Nº", true,false,true,null);
      cols[1] = new CHTabColModel ("nif", "NIF", true,true,true,CFLib.VLD_NIF);
      cols[2] = new CHTabColModel ("nome", "Nome ou Designação Social", true,false,true,null);

      init_dados(1);
      init_handler(P.getJTable_ListaCoProm());
      P.getJTable_ListaCoProm().addKeyListener(new TableKeyListener(this));
      handler.width = P.getJScrollPane_ListaCoProm().getWidth();

      // Widths are fractions of the scroll pane width read just above. They add up to 0.975.
      handler.set_col_text(0,0.055,"C");
      handler.set_col_text(1,0.10, "C");
      handler.set_col_text(2,0.82, null);

      // Builds records and tabs for row 0 so the parallel vectors start in step with the table's
      // first row.
      adicionar_copromotor(0);
    }
    /**********************************************************************/
    void on_row (int i) {
			// A negative index means no row is selected, so neither the selection nor any tab is
			// changed.
			if (i<0) return;

      ListSelectionModel rsm = P.getJTable_ListaCoProm().getSelectionModel();

      // Selects row i and switches all five tabbed frames to tab i, so every page shows the same
      // co-promoter. This relies on tab i existing in each frame.
      rsm.setSelectionInterval (i,i);

      Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N");
      P1_N.jTabbedPane.setSelectedIndex(i);

			Frame_IdProm_A_N PA_N = (Frame_IdProm_A_N) fmeApp.Paginas.getPage("IdProm_A_N");
			PA_N.jTabbedPane.setSelectedIndex(i);

      Frame_CaractBenef_N PE_N = (Frame_CaractBenef_N) fmeApp.Paginas.getPage("CaractBenef_N");
	  PE_N.jTabbedPane.setSelectedIndex(i);

      Frame_ContPublica_N UP_N = (Frame_ContPublica_N) fmeApp.Paginas.getPage("ContPublica_N");
	  UP_N.jTabbedPane.setSelectedIndex(i);

      Frame_Financ_N PF_N = (Frame_Financ_N) fmeApp.Paginas.getPage("Financ_N");
      PF_N.jTabbedPane.setSelectedIndex(i);
    }

    /**********************************************************************/
    void numerar (int nCol) {
      // de 2 para cima
      int n = 2;
      // Writes consecutive numbers starting at 2 into column nCol. For example, three rows get
      // "2", "3" and "4". Insertions and deletions therefore renumber every following row.
      for (int i=0; i<dados.size(); i++)
        ((String[]) dados.elementAt(i))[nCol] = Integer.toString(n++);
    }

    /**********************************************************************/
    boolean del_ins_ok (String option) { // ins, del
			// Ends any open cell edit so the selected row's n_ordem is the committed value.
			handler.stop_editing();

      int n = handler.j.getSelectedRow();
      int m = handler.j.getRowCount();
      boolean emp_ok = false;
			String msg = "";

      // With no selection, or a selection past the last row, there is nothing to guard and the
      // change is allowed.
      if (n >= m || n == -1) return true;
      String emp = getColValue("n_ordem", n);
      if (emp.length() <= 0) return true;
			// n_ordem is filled by numerar, so it parses as an integer from 2 upward.
			int emp_ = Integer.parseInt(emp);

			// Any activity table row whose coprom is at or above the selected number blocks the
			// change, because renumbering would shift the co-promoter that row refers to. For
			// example, if row number 3 is selected and a row has coprom 4, the change is refused.
			// Rows with an empty coprom are skipped.
			for (int j=0; j<CBData.ActLista.Lista_ActEntEnvolvidas.size(); j++) {
				CBTabela_ActEntEnvolvidas ent = (CBTabela_ActEntEnvolvidas) CBData.ActLista.Lista_ActEntEnvolvidas.elementAt(j);
				for (int i=0; i<ent.dados.size(); i++) {
					if (ent.getColValue("coprom",i).length() <= 0) continue;
					String empresa_qt = ent.getColValue("coprom",i);
					int emp_qt = Integer.parseInt(empresa_qt);
					if (emp_<=emp_qt) {
						emp_ok = true;
						msg = "Já existe Entidades Envolvidas afetas ao Copromotor Nº "+
							emp+" e/ou superior.\n"+
							"Impossível "+option+" Linha!";
						break;
					}
				}
				if (emp_ok) break;
			}
			if (emp_ok) {
				JOptionPane.showMessageDialog (null,msg,option+" Linha",JOptionPane.ERROR_MESSAGE,null);
				return false;
			}

			// Same check over the technical staff table, with its own message.
			for (int i=0; i<CBData.Tecnicos.dados.size(); i++) {
				if (CBData.Tecnicos.getColValue("coprom",i).length() <= 0) continue;
				String empresa_tec = CBData.Tecnicos.getColValue("coprom",i);
				int emp_qi = Integer.parseInt(empresa_tec);
				if (emp_<=emp_qi) {
					emp_ok = true;
					msg = "Já existe Pessoal Técnico definido para a Entidade Nº "+
								emp+" e/ou superior.\n"+
						"Impossível "+option+" Linha!";
					break;
				}
			}
			if (emp_ok) {
				JOptionPane.showMessageDialog (null,msg,option+" Linha",JOptionPane.ERROR_MESSAGE,null);
				return false;
			}

			// Same check over the grant holders table.
			for (int i=0; i<CBData.Bolseiros.dados.size(); i++) {
				if (CBData.Bolseiros.getColValue("coprom",i).length() <= 0) continue;
				String empresa_tec = CBData.Bolseiros.getColValue("coprom",i);
				int emp_qi = Integer.parseInt(empresa_tec);
				if (emp_<=emp_qi) {
					emp_ok = true;
					msg = "Já existem Bolseiros definidos para a Entidade Nº "+
								emp+" e/ou superior.\n"+
						"Impossível "+option+" Linha!";
					break;
				}
			}
			if (emp_ok) {
				JOptionPane.showMessageDialog (null,msg,option+" Linha",JOptionPane.ERROR_MESSAGE,null);
				return false;
			}

				if (emp_ok) {
					JOptionPane.showMessageDialog (null,msg,option+" Linha",JOptionPane.ERROR_MESSAGE,null);
					return false;
				}

			// Same check over the technical assistance entities table.
			for (int i=0; i<CBData.EntidadesAT.dados.size(); i++) {
				if (CBData.EntidadesAT.getColValue("coprom",i).length() <= 0) continue;
				String empresa_c = CBData.EntidadesAT.getColValue("coprom",i);
				int emp_qi = Integer.parseInt(empresa_c);
				if (emp_<=emp_qi) {
					emp_ok = true;
					msg = "Já existem Entidades de Assistência Técnica, Científica e Consultoria com a Entidade Nº "+
								emp+" e/ou superior.\n"+
						"Impossível "+option+" Linha!";
					break;
				}
			}
			if (emp_ok) {
				JOptionPane.showMessageDialog (null,msg,option+" Linha",JOptionPane.ERROR_MESSAGE,null);
				return false;
			}

			// Same check over the investment table, which is the last one scanned.
			for (int i=0; i<CBData.QInv.dados.size(); i++) {
				if (CBData.QInv.getColValue("coprom",i).length() <= 0) continue;
				String empresa_qi = CBData.QInv.getColValue("coprom",i);
				int emp_qi = Integer.parseInt(empresa_qi);
				if (emp_<=emp_qi) {
					emp_ok = true;
					msg = "Já existem linhas no Quadro de Investimentos com Entidade Nº "+
								emp+" e/ou superior.\n"+
						"Impossível "+option+" Linha!";
					break;
				}
			}
			if (emp_ok) {
				JOptionPane.showMessageDialog (null,msg,option+" Linha",JOptionPane.ERROR_MESSAGE,null);
				return false;
			}

			// Reached only when no dependent table refers to this number or a higher one.
			return true;
    }
    /**********************************************************************/
		void upd_lista_co_prom() {
			// Refreshes the company list first so the lookups below see current names. Then the
			// tab titles are redrawn.
			CTabelas.Empresas.refresh();
			upd_tab_labels();
			// ----------------------------------------------
			for (int j=0; j<CBData.Tecnicos.dados.size(); j++) {
				String coprom = CBData.Tecnicos.getColValue("coprom",j);
				if (coprom.equals("")) continue;
				String coprom_d = CTabelas.Empresas.lookup(0,coprom,1);
				CBData.Tecnicos.setColValue("coprom_d", j, coprom_d);
			}
			for (int j=0; j<CBData.Bolseiros.dados.size(); j++) {
				String coprom = CBData.Bolseiros.getColValue("coprom",j);
				if (coprom.equals("")) continue;
				CBData.Bolseiros.setColValue("coprom_d", j, CTabelas.Empresas.lookup(0,coprom,1));
			}
			for (int i=0; i<CBData.ActLista.Lista_ActEntEnvolvidas.size(); i++) {
				CBTabela_ActEntEnvolvidas tab = (CBTabela_ActEntEnvolvidas) CBData.ActLista.Lista_ActEntEnvolvidas.elementAt(i);
				// Any open cell edit in the activity table is stopped before its rows are
				// rewritten.
				tab.handler.stop_editing();
				for (int j=0; j<tab.dados.size(); j++) {
					String coprom = tab.getColValue("coprom",j);
					if (coprom.equals("")) continue;
					String coprom_d = CTabelas.Empresas.lookup(0,coprom,1);
					tab.setColValue("coprom_d", j, coprom_d);
				}
			}
      for (int j=0; j<CBData.EntidadesAT.dados.size(); j++) {
        String coprom = CBData.EntidadesAT.getColValue("coprom",j);
        if (coprom.equals("")) continue;
				String coprom_d = CTabelas.Empresas.lookup(0,coprom,1);
				CBData.EntidadesAT.setColValue("coprom_d", j, coprom_d);
			}
			for (int j=0; j<CBData.QInv.dados.size(); j++) {
				String coprom = CBData.QInv.getColValue("coprom",j);
				if (coprom.equals("")) continue;
				String coprom_d = CTabelas.Empresas.lookup(0,coprom,1);
				CBData.QInv.setColValue("coprom_d", j, coprom_d);
			}
    }
		/**********************************************************************/
    void get_dados_adc (String nif,int nRow) {
      // Remote import runs only when CBData.T is empty and fmeComum.ON is set. Otherwise the
      // method does nothing.
      if (!CBData.T.equals("")) return;
      if (!fmeComum.ON) return;

      // The request carries the NIF and this table's tag as query parameters and is posted with an
      // empty body.
      String url = fmeComum.atend_pas+"acesso/formulario/atend-import-adc.php?NIF="+nif;
      url += "&QDR2="+tag;
      System.out.println("coprom "+nif);

      boolean read_caes = false;
      Http http = new Http(url);
      Document doc = http.doPostRequestDoc("");

			// Sets the static counter one below nRow, so that xmlBegin on the reply's
			// ListaCoProm/Reg raises it to nRow. For example, nRow 2 gives 1, and xmlBegin makes
			// it 2. getHandler then sends every imported section to row 2's records, and no row is
			// added because dados already has 3 rows.
			xml_n_copromotores = nRow-1;

      try {
				XPath xp = XPathFactory.newInstance().newXPath();

				// The name from the reply goes into the table and through on_update, so the
				// Promotor record and the coprom_d texts follow it.
				String nome = xp.evaluate("//fme/ListaCoProm/Reg/Promotor/nome", doc);
				setColValue("nome",nRow,nome);
				on_update("nome",nRow,nome);

        // limpa as tabelas deste copromotor que vêm no XML importado
        Field[] campos = getClass().getDeclaredFields();
        // Uses reflection over this class's fields to find each Vector whose element at nRow is a
        // CBTabela. Only tables whose tag appears in the reply are emptied, so sections missing
        // from the reply keep their data.
        for (int j=0; j<campos.length; j++) {
          Object valor = campos[j].get(this);
          if (!(valor instanceof Vector)) continue;
          Vector v = (Vector) valor;
          if (nRow >= v.size()) continue;
          if (!(v.get(nRow) instanceof CBTabela)) continue;
          CBTabela cbt = (CBTabela) v.get(nRow);
          String cbPath = "//fme/ListaCoProm/Reg/"+cbt.tag;
          if (xp.evaluate(cbPath,doc,XPathConstants.NODE)==null) continue;
					if (cbPath.equals("//fme/ListaCoProm/Reg/PromCae")) read_caes = true;
          // For CHTabQuadro handlers, the row layout is kept. Only editable columns that the reply
          // contains are blanked, in every row. Tables with a CHTabela handler are cleared
          // entirely.
          if (cbt.handler instanceof CHTabQuadro) {
            for (int n=0; n<cbt.cols.length; n++) {
              if (!cbt.cols[n].editable) continue;
              if (xp.evaluate(cbPath+"/Reg/"+cbt.cols[n].col_tag,doc,XPathConstants.NODE)==null) continue;
              for (int i=0; i<cbt.dados.size(); i++)
								((String[]) cbt.dados.elementAt(i))[n] = "";
            }

          } else if (cbt.handler instanceof CHTabela)
            cbt.Clear();
        }

        // Serialises the DOM to text and parses that text again with SAX using CParse.
        DOMSource source = new DOMSource(doc);

        StringWriter xmlWriter = new StringWriter();
        StreamResult result = new StreamResult(xmlWriter);

        TransformerFactory.newInstance().newTransformer().transform(source, result);

        InputSource input = new InputSource(new StringReader(xmlWriter.toString()));

        SAXParserFactory.newInstance().newSAXParser().parse(input, new CParse());
      } catch (Exception e) { e.printStackTrace(); }
    }
    /**********************************************************************/
    void on_update (String colname, int nRow, String v) {
      // Renumbers on every cell update.
      numerar(0);
			// A name change is copied into the row's Promotor record, then the company list and
			// every coprom_d text are refreshed.
			if (colname.equals("nome")) {
				CBRegisto_Promotor prom = (CBRegisto_Promotor) Lista_Promotor.elementAt(nRow);

				prom.getByName("nome").setStringValue(v);

				CTabelas.Empresas.refresh();
				upd_lista_co_prom();														
			}
			// A NIF typed by hand, outside XML reading and with T empty, makes the row's name,
			// Promotor record and CAE table stale, so they are cleared. Only a 9-character value
			// triggers the remote fetch.
			if (colname.equals("nif") && !CBData.reading_xml &&
				CBData.T.equals("")) {
 				setColValue("nome",nRow,"");
				((CBRegisto_Promotor) Lista_Promotor.elementAt(nRow)).Clear2();
				((CBTabela_PromCae) Lista_PromCae.elementAt(nRow)).Clear();
				if (v.length()==9) get_dados_adc(v,nRow);
        upd_tab_labels();
      }
		}
    /**********************************************************************/
		void upd_tab_labels () {
      // Each row i gets the title "(i+2) - name" on all five tabbed frames, with the full name in
      // the tooltip.
      for (int i=0; i<dados.size(); i++) {
        String _nome = getColValue("nome",i);

        String nome = _nome;
        // Names longer than 11 characters are cut to 8 plus "...", giving 11 characters. For
        // example, "Construcoes Lda" (15 characters) becomes "Construc...", and the title is "2 -
        // Construc..." for row 0.
        if (nome.length()>11) nome = _nome.substring(0,8)+"...";
        Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N");
        P1_N.jTabbedPane.setTitleAt(i,""+(i+2)+" - "+nome);
        P1_N.jTabbedPane.setToolTipTextAt(i,""+(i+2)+" - "+_nome);
				Frame_IdProm_A_N PA_N = (Frame_IdProm_A_N) fmeApp.Paginas.getPage("IdProm_A_N");
        PA_N.jTabbedPane.setTitleAt(i,""+(i+2)+" - "+nome);
        PA_N.jTabbedPane.setToolTipTextAt(i,""+(i+2)+" - "+_nome);
        Frame_CaractBenef_N PE_N = (Frame_CaractBenef_N) fmeApp.Paginas.getPage("CaractBenef_N");
        PE_N.jTabbedPane.setTitleAt(i,""+(i+2)+" - "+nome);
        PE_N.jTabbedPane.setToolTipTextAt(i,""+(i+2)+" - "+_nome);
        Frame_ContPublica_N UP_N = (Frame_ContPublica_N) fmeApp.Paginas.getPage("ContPublica_N");
        UP_N.jTabbedPane.setTitleAt(i,""+(i+2)+" - "+nome);
        UP_N.jTabbedPane.setToolTipTextAt(i,""+(i+2)+" - "+_nome);
				Frame_Financ_N PF_N = (Frame_Financ_N) fmeApp.Paginas.getPage("Financ_N");
        PF_N.jTabbedPane.setTitleAt(i,""+(i+2)+" - "+nome);
        PF_N.jTabbedPane.setToolTipTextAt(i,""+(i+2)+" - "+_nome);
      }
		}
		/**********************************************************************/
    boolean on_ins_row () {
			// Ends editing before the selected row is read and the row is inserted.
			handler.stop_editing();

      // The new blank row goes before the selected row. Without a selection nothing is inserted
      // and false is returned.
      int n = handler.j.getSelectedRow();

      boolean ok = false;

      if (n >= 0) {
        String [] col = new String[cols.length];
        for (int j=0; j<cols.length; j++) col[j] = "";
        dados.insertElementAt(col,n);
        handler.j.revalidate();
        handler.j.repaint();
        numerar(0);
				ok = true;
      }

      if (!ok) return false;
			// ----------------------------------------------
      if (n >= 0) {
				// Records and tabs are inserted at the same index n. upd_tab_index(n+1) then gives
				// the shifted rows after it their new tab_index. Row n already got n+1 from its
				// constructors.
				adicionar_copromotor(n);
				upd_tab_index(n+1);
				upd_tab_labels();
				return true;
			}
			return false;
    }
		/**********************************************************************/
    boolean on_add_row () {
			// The base class appends the row. The records for the new last index are then created
			// at the end of every vector.
			boolean ok = super.on_add_row();									
			if (!ok) return false;
			int n = dados.size()-1;
			numerar(0);
			adicionar_copromotor(n);
			return true;
    }
		/**********************************************************************/
    void adicionar_copromotor (int n) {
      // For index n, a tab titled "(n+2) - " is created in each of the five frames. Each record is
      // built with tab_index n+1 and inserted at position n of its vector, so all vectors shift
      // together.
      Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N");
      Frame_IdProm_1 P1 = P1_N.nova_pagina(""+(n+2)+" - ",n);
      // NIF and name are not edited on the identification tab, because on_update copies them from
      // this table.
      P1.getJTextField_NIF().setEditable(false);
      P1.getJTextField_Nome().setEditable(false);

			CBRegisto_Promotor dados_promotor = new CBRegisto_Promotor(P1,n+1);
      Lista_Promotor.insertElementAt(dados_promotor,n);
      CBRegisto_Presidente dados_presidente = new CBRegisto_Presidente(P1,n+1);
      Lista_Presidente.insertElementAt(dados_presidente,n);
      CBRegisto_Contacto contacto = new CBRegisto_Contacto(P1,n+1);
      Lista_Contacto.insertElementAt(contacto,n);
			CBTabela_PromCae prom_cae = new CBTabela_PromCae(P1,n+1);
      Lista_PromCae.insertElementAt(prom_cae,n);

			Frame_IdProm_A_N PA_N = (Frame_IdProm_A_N) fmeApp.Paginas.getPage("IdProm_A_N");
			Frame_IdProm_A PA = PA_N.nova_pagina(""+(n+2)+" - ",n);
			CBRegisto_Assoc assoc = new CBRegisto_Assoc(PA,n+1);
      Lista_Assoc.insertElementAt(assoc,n);
      CBRegisto_IVA iva = new CBRegisto_IVA(PA,n+1);
      Lista_IVA.insertElementAt(iva,n);
      CBRegisto_AutoFin auto_fin = new CBRegisto_AutoFin(PA,n+1);
      Lista_AutoFin.insertElementAt(auto_fin,n);
      CBRegisto_Auxilios auxilios = new CBRegisto_Auxilios(PA,n+1);
      Lista_Auxilios.insertElementAt(auxilios,n);
			Frame_CaractBenef_N PE_N = (Frame_CaractBenef_N) fmeApp.Paginas.getPage("CaractBenef_N");
			Frame_CaractBenef PE = PE_N.nova_pagina(""+(n+2)+" - ",n);
			CBRegisto_CaractBenef caract = new CBRegisto_CaractBenef(PE,n+1);
      Lista_CaractBenef.insertElementAt(caract,n);

      Frame_ContPublica_N UP_N = (Frame_ContPublica_N) fmeApp.Paginas.getPage("ContPublica_N");
			Frame_ContPublica UP = UP_N.nova_pagina(""+(n+2)+" - ",n);
			CBRegisto_ContPubl cont_publ = new CBRegisto_ContPubl(UP,n+1); 
                        cont_publ.after_open();		
			Lista_ContPubl.insertElementAt(cont_publ,n);
			CBRegisto_AferirFinanc af_finan = new CBRegisto_AferirFinanc(UP,n+1);
			Lista_AferirFinanc.insertElementAt(af_finan,n);

      Frame_Financ_N PF_N = (Frame_Financ_N) fmeApp.Paginas.getPage("Financ_N");
			Frame_Financ PF = PF_N.nova_pagina(""+(n+2)+" - ",n);
			CBTabela_Finan financ = new CBTabela_Finan(PF,n+1); 																		
			Lista_Financiamento.insertElementAt(financ,n);
      CBRegisto_FinanTxt financ_txt = new CBRegisto_FinanTxt(PF,n+1); 																		
			Lista_FinanciamentoTxt.insertElementAt(financ_txt,n);

			CBData.Params.on_update("ano_cand");
    }
    /**********************************************************************/
    boolean on_del_row () {
			// Size and selection are read before the base deletion changes them.
			int size = dados.size();
			int n = handler.j.getSelectedRow();

			// The base class may refuse the deletion. In that case the records and tabs are left
			// alone.
			if (!super.on_del_row(true)) return false;

			// Drops row n's records and tabs so the vectors stay aligned with the remaining rows.
			del_coop(n);

			// When the table had a single row, a fresh set of records and tabs is built at index 0
			// so the vectors and tabs again hold one entry.
			if (size == 1 && n == size-1)	adicionar_copromotor(n);
			else if (size == 1 && n < size-1)	adicionar_copromotor(size-1);

			// Rows after n moved down one place, so their tab_index, order numbers and titles are
			// rewritten.
			upd_tab_index(n);
			numerar(0);
			upd_tab_labels();

			handler.j.revalidate();
			handler.j.repaint();

			return true;
    }
		/**********************************************************************/
    void del_coop (int n) {
      // Removes index n from every vector and tab n from every frame. It must be called with the
      // same index as the table row being removed, or records and tabs would belong to the wrong
      // co-promoter.
      Lista_Promotor.remove(n);
      Lista_Presidente.remove(n);
      Lista_Contacto.remove(n);
      Lista_PromCae.remove(n);

      Frame_IdProm_1_N P1_N = (Frame_IdProm_1_N) fmeApp.Paginas.getPage("IdProm_1_N");
			P1_N.jTabbedPane.removeTabAt(n);

			Lista_Assoc.remove(n);
      Lista_IVA.remove(n);
      Lista_AutoFin.remove(n);
      Lista_Auxilios.remove(n);

      Frame_IdProm_A_N PA_N = (Frame_IdProm_A_N) fmeApp.Paginas.getPage("IdProm_A_N");
			PA_N.jTabbedPane.removeTabAt(n);

			Lista_CaractBenef.remove(n);

      Frame_CaractBenef_N PE_N = (Frame_CaractBenef_N) fmeApp.Paginas.getPage("CaractBenef_N");
			PE_N.jTabbedPane.removeTabAt(n);

			Lista_ContPubl.remove(n);
			Lista_AferirFinanc.remove(n);

      Frame_ContPublica_N UP_N = (Frame_ContPublica_N) fmeApp.Paginas.getPage("ContPublica_N");
			UP_N.jTabbedPane.removeTabAt(n);

			Lista_Financiamento.remove(n);
			Lista_FinanciamentoTxt.remove(n);

			Frame_Financ_N PF_N = (Frame_Financ_N) fmeApp.Paginas.getPage("Financ_N");
			PF_N.jTabbedPane.removeTabAt(n);
    }

    /**
     * Sets tab_index to i+1 for rows n to the end, and must run after any insert or removal. For
     * example, after deleting row 1 of 4, the rows now at 1 and 2 get tab_index 2 and 3.
     */
    void upd_tab_index (int n) {
      for (int i=n; i<dados.size(); i++) {
        CBRegisto_Promotor prom = (CBRegisto_Promotor) Lista_Promotor.elementAt(i);
        prom.tab_index = i+1;
        CBRegisto_Presidente pres = (CBRegisto_Presidente) Lista_Presidente.elementAt(i);
        pres.tab_index = i+1;
        CBRegisto_Contacto cont = (CBRegisto_Contacto) Lista_Contacto.elementAt(i);
        cont.tab_index = i+1;
        CBTabela_PromCae cae = (CBTabela_PromCae) Lista_PromCae.elementAt(i);
        cae.tab_index = i+1;

				CBRegisto_Assoc assoc = (CBRegisto_Assoc) Lista_Assoc.elementAt(i);
				assoc.tab_index = i+1;
				CBRegisto_IVA iva = (CBRegisto_IVA) Lista_IVA.elementAt(i);
				iva.tab_index = i+1;
				CBRegisto_AutoFin auto_fin = (CBRegisto_AutoFin) Lista_AutoFin.elementAt(i);
				auto_fin.tab_index = i+1;
				CBRegisto_Auxilios auxilios = (CBRegisto_Auxilios) Lista_Auxilios.elementAt(i);
				auxilios.tab_index = i+1;
        CBRegisto_CaractBenef caract = (CBRegisto_CaractBenef) Lista_CaractBenef.elementAt(i);
        caract.tab_index = i+1;

        CBRegisto_ContPubl cont_publ = (CBRegisto_ContPubl) Lista_ContPubl.elementAt(i);
        cont_publ.tab_index = i+1;
        CBRegisto_AferirFinanc af_finan = (CBRegisto_AferirFinanc) Lista_AferirFinanc.elementAt(i);
        af_finan.tab_index = i+1;

        CBTabela_Finan financ = (CBTabela_Finan) Lista_Financiamento.elementAt(i);
        financ.tab_index = i+1;
        CBRegisto_FinanTxt financ_txt = (CBRegisto_FinanTxt) Lista_FinanciamentoTxt.elementAt(i);
        financ_txt.tab_index = i+1;
      }
    }
    /**********************************************************************/
    public void Clear () {
			// Resets the static counter so the next XML read starts at row 0, since xmlBegin
			// raises -1 to 0.
			xml_n_copromotores = -1;
      super.Clear();
      // mantém apenas a primeira linha
      while (dados.size()>1) {
				del_coop(1);
				del_row_at(1);
			}

			handler.j.revalidate();
			handler.j.repaint();
    }
		/**********************************************************************/
		CHValid_Grp validar(CHValid_Grp err_list) {
			// A new message group is created only when the caller passes none.
			if (err_list==null) err_list = new CHValid_Grp(this,"Outros Beneficiários envolvidos no projeto");

			// When ambito is not "2", any data in this table is an error. When ambito is "2",
			// every row is checked.
			if (!this.isEmpty() && !CBData.Params.getByName("ambito").v.equals("2"))
				err_list.add_msg(new CHValid_Msg("empty","Neste Caso Não Preenche"));
			else if (CBData.Params.getByName("ambito").v.equals("2")) {
					String nif_lider = CBData.Promotor.getByName("nif").v;
					for (int i=0; i<dados.size(); i++) {
						String mask = "RRR";
						// The mask has one letter per column and is checked against all three
						// columns of row i.
						TabError e[] = this.isIncompletAll(i,mask.toString());
						for (int ii=0; e!=null && ii<e.length; ii++)
							err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));

						// NIF repetido com o do Beneficiário Líder
						String nif = this.getColValue("nif",i);

						// Compared only when the lead's NIF is filled in. The message uses i+1,
						// the 1-based row number, not the n_ordem value.
						if (!nif_lider.equals("") && nif.equals(nif_lider))
							err_list.add_msg(new CHValid_Msg ("unique", "Linha "+(i+1)+": NIF repetido com o do Beneficiário Líder (Página 3)"));
					}
					// Duplicates among the co-promoters themselves are reported once for the whole
					// table.
					if (!this.isUnique("nif"))
						err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIFs repetidos"));
			}

			return err_list;
		}
		/* XML Import / Export *******************************************************/
		String xmlPrintInternal(int row) {
			// Builds one row's export from all thirteen records, in a fixed order. The wrapping
			// tag names are the suffixes getHandler matches, so an exported row can be read back
			// into the same records.
			String xml = "";

			xml += "<Promotor>\n"; 			xml += ((CBRegisto_Promotor) Lista_Promotor.elementAt(row)).xmlPrint(); 				xml += "</Promotor>\n";
			xml += "<Presidente>\n"; 		xml += ((CBRegisto_Presidente) Lista_Presidente.elementAt(row)).xmlPrint(); 		xml += "</Presidente>\n";
			xml += "<Contacto>\n"; 			xml += ((CBRegisto_Contacto) Lista_Contacto.elementAt(row)).xmlPrint(); 				xml += "</Contacto>\n";
			xml += "<PromCae>"; 				xml += ((CBTabela_PromCae) Lista_PromCae.elementAt(row)).xmlPrint(); 						xml += "</PromCae>\n";
			xml += "<Assoc>\n";					xml += ((CBRegisto_Assoc) Lista_Assoc.elementAt(row)).xmlPrint();								xml += "</Assoc>\n";
			xml += "<RegimeIVA>\n"; 		xml += ((CBRegisto_IVA) Lista_IVA.elementAt(row)).xmlPrint(); 										xml += "</RegimeIVA>\n";
			xml += "<AutonomiaFinanc>\n";xml += ((CBRegisto_AutoFin) Lista_AutoFin.elementAt(row)).xmlPrint();					xml += "</AutonomiaFinanc>\n";
			xml += "<Auxilios>\n"; 			xml += ((CBRegisto_Auxilios) Lista_Auxilios.elementAt(row)).xmlPrint(); 			xml += "</Auxilios>\n";
			xml += "<CaractBenef>\n"; 	xml += ((CBRegisto_CaractBenef) Lista_CaractBenef.elementAt(row)).xmlPrint(); xml += "</CaractBenef>\n";
			xml += "<ContPublicos>\n"; 	xml += ((CBRegisto_ContPubl) Lista_ContPubl.elementAt(row)).xmlPrint(); xml += "</ContPublicos>\n";
			xml += "<AferirFinanc>\n"; 	xml += ((CBRegisto_AferirFinanc) Lista_AferirFinanc.elementAt(row)).xmlPrint(); 	xml += "</AferirFinanc>\n";
			xml += "<Financ>"; 					xml += ((CBTabela_Finan) Lista_Financiamento.elementAt(row)).xmlPrint(); 				xml += "</Financ>\n";
			xml += "<TxtFinanc>\n"; 		xml += ((CBRegisto_FinanTxt) Lista_FinanciamentoTxt.elementAt(row)).xmlPrint();	xml += "</TxtFinanc>\n";

			return xml;
		}
		/**********************************************************************/
    // cada ListaCoProm/Reg importado corresponde a um copromotor; cria a linha se ainda não existir
    static int xml_n_copromotores=-1;
    public void xmlBegin (String path) {
      // Each Reg raises the counter. When the table is too short, on_add_row appends a row and
      // builds its records, so getHandler finds an element at that index. For example, the third
      // Reg makes the counter 2 and requires 3 rows.
      if (path.endsWith("/ListaCoProm/Reg")) {
        xml_n_copromotores++;
        if (idx_xml < xml_n_copromotores) idx_xml = xml_n_copromotores;
        if (dados.size() < xml_n_copromotores+1) on_add_row();
      }
    }
    public XMLDataHandler getHandler (String path) {
      // Sends each section path to the record of the row being read, chosen by the path's ending.
      // Paths that match none of these endings get null.
      if (path.endsWith("/Promotor")) return (CBRegisto_Promotor) Lista_Promotor.elementAt(xml_n_copromotores);
      if (path.endsWith("/Presidente")) return (CBRegisto_Presidente) Lista_Presidente.elementAt(xml_n_copromotores);
      if (path.endsWith("/Contacto")) return (CBRegisto_Contacto) Lista_Contacto.elementAt(xml_n_copromotores);
      if (path.endsWith("/PromCae")) return (CBTabela_PromCae) Lista_PromCae.elementAt(xml_n_copromotores);
			if (path.endsWith("/Assoc")) return (CBRegisto_Assoc) Lista_Assoc.elementAt(xml_n_copromotores);
			if (path.endsWith("/RegimeIVA")) return (CBRegisto_IVA) Lista_IVA.elementAt(xml_n_copromotores);
			if (path.endsWith("/AutonomiaFinanc")) return (CBRegisto_AutoFin) Lista_AutoFin.elementAt(xml_n_copromotores);
			if (path.endsWith("/Auxilios")) return (CBRegisto_Auxilios) Lista_Auxilios.elementAt(xml_n_copromotores);
			if (path.endsWith("/CaractBenef")) return (CBRegisto_CaractBenef) Lista_CaractBenef.elementAt(xml_n_copromotores);
			if (path.endsWith("/ContPublicos")) return (CBRegisto_ContPubl) Lista_ContPubl.elementAt(xml_n_copromotores);
			if (path.endsWith("/AferirFinanc")) return (CBRegisto_AferirFinanc) Lista_AferirFinanc.elementAt(xml_n_copromotores);
			if (path.endsWith("/Financ")) return (CBTabela_Finan) Lista_Financiamento.elementAt(xml_n_copromotores);
			if (path.endsWith("/TxtFinanc")) return (CBRegisto_FinanTxt) Lista_FinanciamentoTxt.elementAt(xml_n_copromotores);
      return null;
    }
}
