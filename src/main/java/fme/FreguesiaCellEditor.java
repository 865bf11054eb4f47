/*
 * Combo-box cell editor that starts on a single click and, for tables with known names, refills
 * the combo with options filtered for the edited row before returning it.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class FreguesiaCellEditor extends DefaultCellEditor
{
	FreguesiaCellEditor(JComboBox jc) {
		super(jc);
		setClickCountToStart(1);
	}
	
	void force_stopCellEditing()
	{
		super.stopCellEditing();
	}
	
	public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row,int column)
	{
		Component c = super.getTableCellEditorComponent(table,value,isSelected,row,column);
		
		// The table must have a name, and for these filtered tables the combo must be a
		// SteppedComboBox or the cast fails.
		if ( table.getName().startsWith("ProjLocal") )
			CBData.ProjLocal._filter_populate_freguesias((SteppedComboBox)c,row);
		
		if ( table.getName().equals("DesafiosSocietais_Tabela") )
			CBData.DesafiosSocietais._filter_populate_linhas((SteppedComboBox)c,row);
		
		if ( table.getName().equals("DominiosPrioritarios_Tabela") )
			CBData.DominiosPrioritarios._filter_populate_areas((SteppedComboBox)c,row);
		
		return c;
	}
}
