/*
 * Keeps a two-column list of entities, each row holding a code and a "code - name" label, for
 * filling combo boxes. refresh() rebuilds the list from the promoter and the co-promoter list. It
 * then reloads the entity combo boxes of the technicians, grant-holders, EntidadesAT and QInv
 * tables, and of each activity's involved-entity table. A combo is reloaded only if its table has
 * started and the combo exists. The _populateComboBox overloads record the last combo they filled
 * in j before passing the work to CTabela.
 */
package fme;

import javax.swing.JComboBox;

class CEmpresas extends CTabela
{
   JComboBox j;
   /**
    * Seeds one row of two empty strings, so the table holds a blank entry before the first
    * refresh().
    */
   CEmpresas()
   {
      super.name = "Empresas";
      super.cCol = 0;
      super.dCol = 1;
      String[] d = new String[2];
      d[0] = ""; d[1] = ""; super.data_table.add(d);
      j = null;
   }
   /**
    * Passes column 0 to the base method, whatever cCol the caller gives.
    */
   public boolean _populateComboBox(JComboBox cbo, int cCol)
   {
      int m = super.data_table.size();
      j = cbo;
      int nDCol = super.dCol;
      return super._populateComboBox(cbo, 0);
   }
   public boolean _populateComboBox(JComboBox cbo)
   {
      j = cbo;
      return super._populateComboBox(cbo);
   }
   void refresh()
   {
      // Clears the rows first, so repeated calls rebuild the list rather than adding to it.
      super.data_table.removeAllElements();
      String[] d = new String[2];d[0] = ""; d[1] = "";
      for (int i=0; i<CBData.ListaCoProm.dados.size(); i++)
      {
         String n_empresa = CBData.ListaCoProm.getColValue("n_ordem", i);
         // Co-promoters with an empty n_ordem are skipped; a row with n_ordem "2" and nome "X"
         // becomes {"2", "2 - X"}.
         if (n_empresa.length() > 0)
         {
            d = new String[2];
            d[0] = n_empresa;
            d[1] = CBData.ListaCoProm.getColValue("n_ordem", i)+" - "+CBData.ListaCoProm.getColValue("nome", i);
            super.data_table.add(d);
         }
      }
      d = new String[2];
      d[0] = "1"; d[1] = "1 - "+CBData.Promotor.getByName("nome").v;
      // Inserted at index 0 after the loop, so the promoter, always coded "1", comes before every
      // co-promoter.
      super.data_table.insertElementAt(d, 0);
      if (CBData.Tecnicos.started && CBData.Tecnicos.cboEntidades!=null)
      {
         String[] item;
         CBData.Tecnicos.cboEntidades.removeAllItems();
         // A blank first item is added, so combo item i+1 shows the label of table row i.
         CBData.Tecnicos.cboEntidades.addItem("");
         for (int i=0; i<super.data_table.size(); i++)
         {
            item = (String[])super.data_table.elementAt(i);
            CBData.Tecnicos.cboEntidades.addItem(item[1]);
         }
      }
      if (CBData.Bolseiros.started && CBData.Bolseiros.cboEntidades!=null)
      {
         String[] item;
         CBData.Bolseiros.cboEntidades.removeAllItems();
         CBData.Bolseiros.cboEntidades.addItem("");
         for (int i=0; i<super.data_table.size(); i++)
         {
            item = (String[])super.data_table.elementAt(i);
            CBData.Bolseiros.cboEntidades.addItem(item[1]);
         }
      }
      if (CBData.EntidadesAT.started && CBData.EntidadesAT.cboEntidades!=null)
      {
         String[] item;
         CBData.EntidadesAT.cboEntidades.removeAllItems();
         CBData.EntidadesAT.cboEntidades.addItem("");
         for (int i=0; i<super.data_table.size(); i++)
         {
            item = (String[])super.data_table.elementAt(i);
            CBData.EntidadesAT.cboEntidades.addItem(item[1]);
         }
      }
      if (CBData.QInv.started && CBData.QInv.cboEntidades!=null)
      {
         String[] item;
         CBData.QInv.cboEntidades.removeAllItems();
         CBData.QInv.cboEntidades.addItem("");
         for (int i=0; i<super.data_table.size(); i++)
         {
            item = (String[])super.data_table.elementAt(i);
            CBData.QInv.cboEntidades.addItem(item[1]);
         }
      }
      // Repeats the same reload for each activity's involved-entity table that has started and has
      // a combo.
      for (int i=0; i<CBData.ActLista.Lista_ActEntEnvolvidas.size(); i++)
      {
         CBTabela_ActEntEnvolvidas ent_env = (CBTabela_ActEntEnvolvidas)CBData.ActLista.Lista_ActEntEnvolvidas.elementAt(i);
         if (ent_env.started && ent_env.cboEntidades!=null)
         {
            String[] item;
            ent_env.cboEntidades.removeAllItems();
            ent_env.cboEntidades.addItem("");
            for (int ii=0; ii<super.data_table.size(); ii++)
            {
               item = (String[])super.data_table.elementAt(ii);
               ent_env.cboEntidades.addItem(item[1]);
            }
         }
      }
   }
}
