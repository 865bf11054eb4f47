/*
 * Builds the fixed eleven-row table of conditions and capacities on the EntidadesAT page, but only
 * when the configured tipologia is "51". Each row comes with a preset id, a heading and a
 * description, and the user adds a Sim/Não answer and a justification. on_update keeps the answer
 * code and its description in step. on_xml writes the description beside the code. validar checks
 * for missing answers, a missing justification after "S", and justifications longer than limite.
 */
package fme;

import javax.swing.JComboBox;

//***********************************************************************************
class CBTabela_Condicoes extends CBTabela
//***********************************************************************************
{ Frame_EntidadesAT P;
	@Override
	public String getPagina()
	{ return "EntidadesAT";
	}

	int limite=2000;
	/**
	 * Evaluated when the object is built, so the configuration must already hold a "tipologia"
	 * entry; only the value "51" lets initialize set up the table.
	 */
	boolean tip_51= ((String)CParseConfig.hconfig.get("tipologia")).equals("51");

	/**
	 * Holds a tag, a combo box and a message together as one immutable value.
	 */
	class TagBoxMsg
	{ private final String tag;
		private final JComboBox cbo;
		private final String msg;
		TagBoxMsg(String tag,JComboBox cbo,String msg){this.tag=tag;this.cbo=cbo;this.msg=msg;}
	}

	int detalhe=-1;

	//===========================================
	CBTabela_Condicoes()
	{ super();
		P = (Frame_EntidadesAT)fmeApp.Paginas.getPage("EntidadesAT");
		// Without the frame there is nothing to bind to, so initialize is skipped.
		if (P==null) return;
		initialize();
	}

	void initialize()
	//-----------
	{
		// For any other tipologia no columns, rows or handler are created and started stays unset,
		// so validar returns its group without messages.
		if (!tip_51) return;

		tag       = "Condicoes";
		force_xml = true;
		cols = new CHTabColModel[6];
		cols[0] = new CHTabColModel("condicao"  ,"Condição / Capacidade (id)"       ,true ,false,false,null);
		cols[1] = new CHTabColModel("condicao_a","Condição / Capacidade (alínea)"   ,true ,false,false,null);
		cols[2] = new CHTabColModel("condicao_d","Condição / Capacidade"            ,true ,false,true ,null);
		cols[3] = new CHTabColModel("resposta"  ,"Sim / Não (id)"                   ,true,true ,false,null);
		cols[4] = new CHTabColModel("resposta_d","Sim / Não"                        ,false,true ,true ,null);
		cols[5] = new CHTabColModel("texto"     ,"Fundamentação"                    ,true,true ,true ,null);

		// Eleven rows, indexed 0 to 10, one for each preset condition written below; the count
		// must match those assignments.
		init_dados(11);
		init_handler(P.getJTable_Condicoes());
		P.getJTable_Condicoes().addKeyListener(new TableKeyListener(this));

		// Widths are fractions of the scroll pane width: 0.448, 0.15 and 0.400 add up to 0.998.
		handler.width=P.getJScrollPane_Condicoes().getWidth();
		handler.set_col_text  (2,0.448,null);
		// The Sim/Não combo sits on the description column resposta_d; on_update fills the code
		// column resposta from it.
		handler.set_col_comboS(4,0.15,null,CTabelas.SimNao,1,0);
		handler.set_col_text  (5,0.400,null);

		// Column 0 holds the fixed ids assigned next, "1a" to "3d", one per row.
		keyCol=0;
		((String[])dados.elementAt(0))[0]="1a";
		((String[])dados.elementAt(1))[0]="1b";
		((String[])dados.elementAt(2))[0]="1c";
		((String[])dados.elementAt(3))[0]="2a";
		((String[])dados.elementAt(4))[0]="2b";
		((String[])dados.elementAt(5))[0]="2c";
		((String[])dados.elementAt(6))[0]="2d";
		((String[])dados.elementAt(7))[0]="3a";
		((String[])dados.elementAt(8))[0]="3b";
		((String[])dados.elementAt(9))[0]="3c";
	((String[])dados.elementAt(10))[0]="3d";

	 ((String[])dados.elementAt(0))[1]="1. Infraestruturas - a)";
	 ((String[])dados.elementAt(1))[1]="1. Infraestruturas - b)";
	 ((String[])dados.elementAt(2))[1]="1. Infraestruturas - c)";
	 ((String[])dados.elementAt(3))[1]="2. Serviços de Apoio - a)";
	 ((String[])dados.elementAt(4))[1]="2. Serviços de Apoio - b)";
	 ((String[])dados.elementAt(5))[1]="2. Serviços de Apoio - c)";
	 ((String[])dados.elementAt(6))[1]="2. Serviços de Apoio - d)";
	 ((String[])dados.elementAt(7))[1]="3. Acesso a Redes - a)";
	 ((String[])dados.elementAt(8))[1]="3. Acesso a Redes - b)";
	 ((String[])dados.elementAt(9))[1]="3. Acesso a Redes - c)";
	((String[])dados.elementAt(10))[1]="3. Acesso a Redes - d)";


	((String[])dados.elementAt(0))[2]="<html>a) Espaço físico para incubação<br>(ex: gabinete; sala de reuniões)</html>";
	((String[])dados.elementAt(1))[2]="<html>b) Equipamento de escritório<br>(ex: impressora; acesso a internet)</html>";
	((String[])dados.elementAt(2))[2]="<html>c) Equipamento especializado<br>(ex: maquinaria; laboratórios)</html>";
	((String[])dados.elementAt(3))[2]="<html>a) Ações de Formação em Empreendedorismo e Gestão</html>";
	((String[])dados.elementAt(4))[2]="<html>b) Apoio na Proteção de Propriedade Industrial</html>";
	((String[])dados.elementAt(5))[2]="<html>c) Elaboração de Plano de Negócios</html>";
	((String[])dados.elementAt(6))[2]="<html>d) Apoio Jurídico na criação da empresa</html>";
	((String[])dados.elementAt(7))[2]="<html>a) Empresariais<br>(ex: protocolos com associações; câmaras de comércio)</html>";
	((String[])dados.elementAt(8))[2]="<html>b) De financiamento<br>(ex: protocolos com investidores privados; capital de risco)</html>";
	((String[])dados.elementAt(9))[2]="<html>c) De clientes e/ou fornecedores potenciais<br>(ex: apoio em ações comerciais e de marketing<br>nacionais/internacionais)</html>";
	((String[])dados.elementAt(10))[2]="<html>d) De conhecimento<br>(ex: protocolos com universidades, centros de investigação<br>e de transferência de tecnologia; ligação a investigadores e<br>técnicos especializados)</html>";

		// Raised last, so validar only examines a table that was fully set up.
		started=true;
	}

	//===========================================
	void on_update(String colname, int nRow,String v)
	{
		// Picking a description stores its code in resposta; an empty choice clears the code
		// without a lookup.
		if (colname.equals("resposta_d"))
		{ String resposta="";
			if (v.length()>0) resposta=CTabelas.SimNao.lookup(1,v,0);
			setColValue("resposta",nRow,resposta);
		}
		// The reverse direction: a code set directly gets its matching description, or an empty
		// one when the code is empty.
		if (colname.equals("resposta"))
		{ String resposta_d="";
			if (v.length()>0) resposta_d=CTabelas.SimNao.lookup(0,v,1);
			setColValue("resposta_d",nRow,resposta_d);
		}
	}

	//===========================================
	String on_xml(String tag, int row, String v)
	{ String s="";
		// Only the resposta tag gets extra output, the description resposta_d encoded alongside
		// the code; every other tag adds an empty string.
		if (tag.equals("resposta")) s+=_lib.xml_encode("resposta_d",getColValue("resposta_d",row));
		return s;
	}
	//===========================================
	CHValid_Grp validar(CHValid_Grp err_list)
	{ String titulo="Condições e capacidades existentes para acolhimento ...";
		// A caller may pass an existing group to collect into; otherwise a new one titled with
		// this section's heading is made.
		if (err_list==null) err_list=new CHValid_Grp(this,titulo);
		if (!started) return err_list;

		for (int i=0;i<dados.size();i++)
		{
			// One mask character per column; R falls under condicao_d and resposta_d, and since
			// condicao_d is always preset, the answer is in effect the column being checked.
			StringBuffer mask = new StringBuffer("--R-R-");

			TabError[]   e=isIncompletAll(i,mask.toString());
			for (int ii=0; (e!=null)&&(ii<e.length);ii++)
			{ err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg(getColValue("condicao_a",i)+": %T - %o")));
			}
			// Only an answer coded "S" demands a justification; any other code, or a blank answer,
			// passes this check.
			if (getColValue("resposta",i).equals("S")&&getColValue("texto",i).equals(""))
			{
				err_list.add_msg(new CHValid_Msg("texto",getColValue("condicao_a",i)+": "+
						"Fundamentação - %o"));
			}
			//Valida tamanho das Justificacoes
			if (getColValue("texto",i).length()>limite)
			{
				// Uses the same "texto" key as the missing-justification message, prefixed with
				// the row's heading; with limite at 2000, a 2000-character text passes and a
				// 2001-character one is reported.
				err_list.add_msg(new CHValid_Msg("texto",getColValue("condicao_a",i)+": "+"Fundamentação - Texto demasiado extenso. " +
						"Por favor, abrevie até " +limite+" caracteres."));			}
		}


		return err_list;
	}


}//end of class
