package fme;

import javax.swing.JComboBox;

/** Extensão de CTabela com a lista de Actividades, que mantém actualizadas
 *  as comboBox de Actividades
 */
@SuppressWarnings("unchecked")
class CActividades extends CTabela
{
    /**
     * Last combo box passed to _populateComboBox; refresh() refills it. Stays null until one is
     * populated.
     */
    JComboBox j = null;

    /** Construtor por definição de campos de interesse */
    CActividades()
    { name = "Actividades";
      cCol = 0;
      dCol = 1;
      j = null;
    }

    public boolean _populateComboBox(JComboBox cbo, int nCol)
    { j = cbo;
      return super._populateComboBox(cbo, nCol);
    }

    public boolean _populateComboBox(JComboBox cbo)
    { j = cbo;
      return super._populateComboBox(cbo);
    }

    void refresh()
    {   String n_ordem, activ_d, tipologia;

        // Clear current matrix of values
        data_table.clear();

        // Rows with an empty activ_d are skipped, so data_table indices need not match ActLista
        // row indices.
        for (int i=0;i<CBData.ActLista.dados.size();i++)
        { n_ordem = CBData.ActLista.getColValue("n_ordem", i);
          activ_d = CBData.ActLista.getColValue("activ_d", i);
          tipologia = CBData.ActLista.getColValue("tipologia", i); // TIPOLOGIA para diferenciar as actividades associadas
          if (activ_d.length() > 0)
          { String[] d = new String[3]; // n_ordem, activ_d e TIPOLOGIA
            d[0] = n_ordem;
            d[1] = activ_d;
            d[2] = tipologia;
            data_table.add(d);
        } }

        // Recria o conteúdo da comboBox
        if (j != null)
            super._populateComboBox(j, dCol);

        // Recria conteúdo dos ComboBox's de Investimentos e Ent.Env.
        if (CBData.QInv.started)
        { if (CBData.QInv.cboActiv != null)
          { CBData.QInv.cboActiv.removeAllItems();
            // The leading empty item allows no activity to be chosen. The items added after it are
            // n_ordem values (column 0), not the descriptions shown in j.
            CBData.QInv.cboActiv.addItem("");
            for (int i=0;i<data_table.size();i++) // todas as atividades, sempre
            { String[] item = (String[])data_table.elementAt(i);
              CBData.QInv.cboActiv.addItem(item[0]);
            }
        } }
        // Entidades Envolvidas
        if (CBData.EntidadesAT.started) {
            if (CBData.EntidadesAT.cboActiv != null) {
                CBData.EntidadesAT.cboActiv.removeAllItems();
                CBData.EntidadesAT.cboActiv.addItem("");
                // Rebuilt from the same filtered data_table, so both combo boxes always list the
                // same activities.
                for (int i=0; i<data_table.size(); i++ ) // todas as atividades, sempre
                { String[] item = (String[])data_table.elementAt(i);
                    CBData.EntidadesAT.cboActiv.addItem(item[0]);
                }
        } }
    }

}
