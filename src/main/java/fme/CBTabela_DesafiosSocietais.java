/*
 * Drives a seven-row table on the CriteriosSelecaoC page that pairs a societal challenge with a
 * line of action and a justification. Each choice is kept both as a code column and as a
 * description column. on_update keeps each pair in step and drops a line whose code does not begin
 * with the row's challenge code. _filter_populate_linhas narrows the line combo to the row's
 * challenge, on_xml emits descriptions beside codes, and validar checks the required columns.
 */
package fme;

import javax.swing.JComboBox;

//***********************************************************************************
class CBTabela_DesafiosSocietais extends CBTabela
  //***********************************************************************************
  { Frame_CriteriosSelecaoC P = (Frame_CriteriosSelecaoC)fmeApp.Paginas.getPage("CriteriosSelecaoC");
    public String getPagina(){return "CriteriosSelecaoC";}
  
    JComboBox cbo_linhas ;
    
    CBTabela_DesafiosSocietais()
    { super();
	      if (P==null) return;
	      initialize();
    }
    
    void initialize()
    //------------
    { tag = "DesafiosSocietais";
    	// Here started is raised before the columns and handler exist.
    	started = true;
      force_xml=true;
      
      cols  = new CHTabColModel[6];
      cols[0] = new CHTabColModel("n_ordem","Nº"                      ,true ,false,true,null);
      cols[1] = new CHTabColModel("desafio","",true ,false,false,null);
      cols[2] = new CHTabColModel("desafio_d","Desafio Societal"  ,false ,true,true,null);
      cols[3] = new CHTabColModel("linha","",true ,false,false,null);
      cols[4] = new CHTabColModel("linha_d","Principal Linha de Atuação",false ,true,true,null);
      cols[5] = new CHTabColModel("justificacao","Justificação",true ,true,true,null);
      
      init_dados(7);
      
      init_handler(P.jTable_Desafios);
      P.jTable_Desafios.addKeyListener(new TableKeyListener(this));
      
      handler.width=P.jScrollPane_Desafios.getWidth();
      handler.set_col_text(0,0.050,"C");
      // The challenge combo is fed from the whole DesafiosSocietais table, while the line combo
      // gets no table; its items come from _filter_populate_linhas.
      handler.set_col_comboS(2,0.3,null,CTabelas.DesafiosSocietais,1,(550)); 
      cbo_linhas = handler.set_col_comboF(4,0.3,null,null,1,(550)); 
      handler.set_col_text(5,0.345,null);    
    }
    //===========================================
    void _filter_populate_linhas(SteppedComboBox cbo_linhas,int row)
    //populates inputs_tab cbo linhas accordingly
    {      	
    	String desafio = getColValue("desafio",row);
    	String linha = getColValue("linha",row);
    	
      // With no challenge chosen the combo is emptied; otherwise LinhasAtuacaoF1 is filtered on
      // its column 2 by the challenge code and copied into the combo.
      if (desafio.length() == 0)
    		cbo_linhas.removeAllItems();	
      else { 
    	  CTabelas.LinhasAtuacaoF1.set_filter(2,desafio);
      	CTabelas.LinhasAtuacaoF1._populateComboBox(cbo_linhas);
      }          
      
      if (linha.length()>0)
      {
      	// A code not found gives n below 0 and leaves the selection as it is.
      	int n=CTabelas.LinhasAtuacaoF1.getIndexFromCode(linha);
          if (n>=0) 
          { 
          	cbo_linhas.setSelectedIndex(n+1);//+1 porque tem a 1a em branco
          }
      }  
      
    }
    
   
    //===========================================
    void on_update(String colname, int nRow,String v) 
    { numerar(0);
    	// Choosing a line stores its code. The first character of that code is looked up with the
    	// same call the desafio branch uses to describe a code, so a line "41" is checked against
    	// challenge "4". A desafio_d that differs is cleared.
    	if (colname.equals("linha_d"))
    	{ String linha="";
    		String desafio_old="";
    		desafio_old=getColValue("desafio_d",nRow);
    		if (v.length()>0)
    		{ linha=CTabelas.LinhasAtuacaoF1.lookup(1,v,0);
    			String desafio_d = CTabelas.DesafiosSocietais.lookup(0,linha.substring(0,1),1);
    			if (!desafio_old.equals(desafio_d))
    			{  setColValue("desafio_d",nRow,"");
    			}
      }
    		setColValue("linha",nRow,linha);
    	}
    	if (colname.equals("linha"))
    	{ String linha_d="";
    	// Code to description goes through LinhasAtuacao, not the filtered F1 table.
    	if (v.length()>0) linha_d=	CTabelas.LinhasAtuacao.lookup(0,v,1);
    	setColValue("linha_d",nRow,linha_d);
    	}
    	if (colname.equals("desafio_d"))
    	{  
    		String desafio="";
    		String desafio_old="";
    		// desafio_old is the first character of the current line code, or empty when no line
    		// is set.
    		if (getColValue("linha", nRow).length()>0) desafio_old=getColValue("linha", nRow).substring(0,1);
    		if (v.length()==0) {
    			on_update("linha_d", nRow,"");
    			setColValue("linha_d", nRow,"");
    		} else {
    			desafio= CTabelas.DesafiosSocietais.lookup(1,v, 0);
    			// A line of another challenge is dropped; with no line set, desafio_old is empty
    			// and the clearing runs anyway, with no effect.
    			if (!desafio_old.equals(desafio))
    			{   on_update("linha_d", nRow,"");
    			setColValue("linha_d", nRow,"");
    			}
    		}
    	setColValue("desafio",nRow,desafio);
    	}
    	if (colname.equals("desafio"))
    	{ String desafio_d="";
    	if (v.length()>0) desafio_d=CTabelas.DesafiosSocietais.lookup(0,v,1);
    	setColValue("desafio_d",nRow,desafio_d);
    	// A code set directly also runs the desafio_d branch, so the same line check applies to
    	// it.
    	on_update("desafio_d",nRow,desafio_d);
    	}

    	handler.j.repaint();
    }

    //===========================================
    String on_xml(String tag, int row, String v)
    { String s="";
    if (tag.equals("desafio")) s+=_lib.xml_encode("desafio_d",getColValue("desafio_d",row));
    if (tag.equals("linha")) s+=_lib.xml_encode("linha_d",getColValue("linha_d",row));
    return s;
    }

    //===========================================
    CHValid_Grp validar(CHValid_Grp err_list,boolean po)
    { if (err_list==null) err_list=new CHValid_Grp(this,P.jLabel_Desafios.getText());
    //isEmpty
    if (isEmpty()&&po)
    {err_list.add_msg(new CHValid_Msg("indicador","%o"));}

    // Every row is checked whatever po is; po only governs the empty-table message above.
    for (int j=0;j<dados.size();j++)
    {
    	// R falls under n_ordem, desafio_d, linha_d and justificacao; the hidden code columns are
    	// not in the mask.
    	String mask="R-R-RR";
    	TabError[]   e=isIncompletAll(j,mask.toString());
    	for (int ii=0; (e!=null)&&(ii<e.length);ii++)
      {  err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
      }
    }
    return err_list;
    }


  }//end of class
