/*
 * Manages a seven-row table on the CriteriosSelecaoC page that pairs a priority ENEI domain with
 * an area of action and a justification. Domain and area are each stored as a code and as a
 * description. on_update keeps the two in step and clears an area whose code does not start with
 * the domain's two-character code. _filter_populate_areas narrows the area combo to the row's
 * domain. on_xml writes descriptions beside codes, and validar checks required columns.
 */
package fme;

import javax.swing.JComboBox;

//***********************************************************************************
class CBTabela_DominiosPrioritarios extends CBTabela
  //***********************************************************************************
  { Frame_CriteriosSelecaoC P = (Frame_CriteriosSelecaoC)fmeApp.Paginas.getPage("CriteriosSelecaoC");
    public String getPagina(){return "CriteriosSelecaoC";}
  
    JComboBox cbo_areas ;
    
    CBTabela_DominiosPrioritarios()
    { super();
	      // Without the page frame, initialize is skipped.
	      if (P==null) return;
	      initialize();
    }
    
    void initialize()
    //------------
    { tag = "DominiosPrioritarios";
    	started = true;
      force_xml=true;
      
      cols  = new CHTabColModel[6];
      cols[0] = new CHTabColModel("n_ordem","Nº"                      ,true ,false,true,null);
      cols[1] = new CHTabColModel("dominio","",true ,false,false,null);
      cols[2] = new CHTabColModel("dominio_d","Domínio Prioritário"  ,false ,true,true,null);
      cols[3] = new CHTabColModel("area","",true ,false,false,null);
      cols[4] = new CHTabColModel("area_d","Principal Área de Atuação",false ,true,true,null);
      cols[5] = new CHTabColModel("justificacao","Justificação",true ,true,true,null);
      
      init_dados(7);
      
      init_handler(P.jTable_Dominios);
      P.jTable_Dominios.addKeyListener(new TableKeyListener(this));
      
      handler.width=P.jScrollPane_Dominios.getWidth();
      handler.set_col_text(0,0.050,"C");
      // The domain combo draws on the full ENEIDominio table; the area combo has no table and is
      // filled per row by _filter_populate_areas.
      handler.set_col_comboS(2,0.3,null,CTabelas.ENEIDominio,1,(550)); 
      cbo_areas = handler.set_col_comboF(4,0.3,null,null,1,(550)); 
      handler.set_col_text(5,0.345,null);    
    }
    //===========================================
    void _filter_populate_areas(SteppedComboBox cbo_areas,int row)
    //populates inputs_tab cbo areas accordingly
    {      	
    	String dominio = getColValue("dominio",row);
    	String area = getColValue("area",row);
    	
      // An empty domain empties the combo; otherwise ENEIAreaF1 is filtered on column 2 by the
      // domain code before being copied into it.
      if (dominio.length() == 0)
    		cbo_areas.removeAllItems();	
      else { 
    	  CTabelas.ENEIAreaF1.set_filter(2,dominio);
      	CTabelas.ENEIAreaF1._populateComboBox(cbo_areas);
      }          
      
      if (area.length()>0)
      {
      	// The stored area is reselected only when getIndexFromCode finds it (n at least 0).
      	int n=CTabelas.ENEIAreaF1.getIndexFromCode(area);
          if (n>=0) 
          { 
          	cbo_areas.setSelectedIndex(n+1);//+1 porque tem a 1a em branco
          }
      }  
      
    }
    
   
    //===========================================
    void on_update(String colname, int nRow,String v) 
    { numerar(0);
    	// The domain code is the first two characters of the area code, so an area "0312" is
    	// checked against domain "03". A domain description that differs from that domain's is
    	// cleared.
    	if (colname.equals("area_d"))
    	{ String area="";
    		String dominio_old="";
    		dominio_old=getColValue("dominio_d",nRow);
    		if (v.length()>0)
    		{ area=CTabelas.ENEIAreaF1.lookup(1,v,0);
    			String dominio_d = CTabelas.ENEIDominio.lookup(0,area.substring(0,2),1);
    			if (!dominio_old.equals(dominio_d))
    			{  setColValue("dominio_d",nRow,"");
    			}
      }
    		setColValue("area",nRow,area);
    	}
    	if (colname.equals("area"))
    	{ String area_d="";
    	// Code to description uses ENEIArea rather than the filtered ENEIAreaF1.
    	if (v.length()>0) area_d=	CTabelas.ENEIArea.lookup(0,v,1);
    	setColValue("area_d",nRow,area_d);
    	}
    	if (colname.equals("dominio_d"))
    	{  
    		String dominio="";
    		String dominio_old="";
    		// Two characters here, matching the prefix taken in the area_d branch; empty when no
    		// area is set.
    		if (getColValue("area", nRow).length()>0) dominio_old=getColValue("area", nRow).substring(0,2);
    		if (v.length()==0) {
    			// Clearing the domain runs the area_d branch with an empty value, which empties
    			// the area code, and then empties its description.
    			on_update("area_d", nRow,"");
    			setColValue("area_d", nRow,"");
    		} else {
    			dominio= CTabelas.ENEIDominio.lookup(1,v, 0);
    			// With no area set, dominio_old is empty and differs from any domain code, so the
    			// clearing runs without effect.
    			if (!dominio_old.equals(dominio))
    			{   on_update("area_d", nRow,"");
    			setColValue("area_d", nRow,"");
    			}
    		}
    	setColValue("dominio",nRow,dominio);
    	}
    	if (colname.equals("dominio"))
    	{ String dominio_d="";
    	if (v.length()>0) dominio_d=CTabelas.ENEIDominio.lookup(0,v,1);
    	setColValue("dominio_d",nRow,dominio_d);
    	// Lets a directly set domain code pass through the same area consistency check.
    	on_update("dominio_d",nRow,dominio_d);
    	}

    	handler.j.repaint();
    }

    //===========================================
    String on_xml(String tag, int row, String v)
    { String s="";
    // Each code element in the XML is followed by its description.
    if (tag.equals("dominio")) s+=_lib.xml_encode("dominio_d",getColValue("dominio_d",row));
    if (tag.equals("area")) s+=_lib.xml_encode("area_d",getColValue("area_d",row));
    return s;
    }

    //===========================================
    CHValid_Grp validar(CHValid_Grp err_list)
    { if (err_list==null) err_list=new CHValid_Grp(this,"Domínios Prioritários");
    //isEmpty
    if (isEmpty()&&CBData.dominios_enei)
    {err_list.add_msg(new CHValid_Msg("indicador","%o"));}

    for (int j=0;j<dados.size();j++)
    {
    	// R under n_ordem, dominio_d, area_d and justificacao marks the columns checked per row.
    	String mask="R-R-RR";
    	TabError[]   e=isIncompletAll(j,mask.toString());
    	for (int ii=0; (e!=null)&&(ii<e.length);ii++)
      {  err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
      }
    }
    return err_list;
    }


  }//end of class
