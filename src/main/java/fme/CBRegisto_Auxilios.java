/*
 * Binds the state-aid questions of the IdProm_A page to three named fields and checks their
 * answers. A constructor registers the fields through initialize. Later, validar extracts the
 * values and applies dependent rules: peso is asked for only when act_econ is S, and ha_sep_act
 * only when peso is above 20. With a nonzero tab index, validation reads a record from
 * CBData.ListaCoProm.Lista_Auxilios instead of this one.
 */
package fme;

class CBRegisto_Auxilios extends CBRegisto{
   public String getPagina() { return "IdProm_A"; }
   Frame_IdProm_A P01;

   int tab_index=0;

   CBRegisto_Auxilios(){
      P01 = (Frame_IdProm_A)fmeApp.Paginas.getPage("IdProm_A");
      // When the page is not found, the constructor returns before initialize, so no fields are
      // registered on this instance.
      if(P01==null)
         return;
      initialize();
   }

   /**
    * Used for a tab of the page: index 0 means this record itself is validated, and higher values
    * select an entry in the shared list.
    */
   CBRegisto_Auxilios(Frame_IdProm_A main, int index){
      P01 = main;
      tab_index = index;
      initialize();
   }

   void initialize(){
     tag="Auxilios";
     started=true;
     CHCampo_Opt co;

     co = new CHCampo_Opt("act_econ",this);
     // Options S and N are given in the same order as the Sim and Nao checkboxes added next.
     co.setOptions( "S", "N");
     co.addComponent( P01.getJCheckBox_ActEcon_Sim() );
     co.addComponent( P01.getJCheckBox_ActEcon_Nao() );
     co.dummy = P01.jCheckBox_ActEcon_Clear;
     Campos.add( co );
     Campos.add( new CHCampo_Text("peso",P01.getJTextField_Peso(), CFLib.VLD_PERC));

     co = new CHCampo_Opt("ha_sep_act",this);
     co.setOptions( "S", "N");
     co.addComponent( P01.getJCheckBox_ActEcon2_Sim() );
     co.addComponent( P01.getJCheckBox_ActEcon2_Nao() );
     co.dummy = P01.jCheckBox_ActEcon2_Clear;
     Campos.add( co );
   }

   void on_update(String tag){
      ;
   }

   CHValid_Grp validar(CHValid_Grp err_list, String cp ){
      String titulo = "Regras de auxílios de Estado";
      if( cp.length() > 0 )
         titulo += cp;

      if( err_list == null )
         err_list = new CHValid_Grp(this,titulo);
      CBRegisto_Auxilios self = this;

      // Tab n validates list entry n-1, so tab 1 reads element 0 of Lista_Auxilios.
      if( tab_index > 0 )
         self = (CBRegisto_Auxilios)CBData.ListaCoProm.Lista_Auxilios.elementAt(tab_index-1);
      self.extract();

      if( self.getByName("act_econ").isEmpty() )
         err_list.add_msg( new CHValid_Msg("act_econ","A entidade beneficiária tem atividade económica? - %o") );
      else if( self.getByName("act_econ").v.equals("S")){
         if( self.getByName("peso").isEmpty() )
           err_list.add_msg( new CHValid_Msg("peso","Se sim, indique o peso da atividade económica ... - %o") );
         else
         if (_lib.to_double(self.getByName("peso").v) > 20) {
           if (self.getByName("ha_sep_act").isEmpty())
             err_list.add_msg(new CHValid_Msg("ha_sep_act", "... indique se há clara separação de atividades e custos, financiamentos e rendimentos - %o"));
         }
         else
         if (! self.getByName("ha_sep_act").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("ha_sep_act", "... indique se há clara separação de atividades e custos, financiamentos e rendimentos - Neste caso não preenche"));
         }
      }
      else if( self.getByName("act_econ").v.equals("N"))
        if( ! self.getByName("peso").isEmpty() )
          err_list.add_msg( new CHValid_Msg("peso","Se sim, indique o peso da atividade económica ... - Neste caso não preenche") );
      return err_list;
   }
}
