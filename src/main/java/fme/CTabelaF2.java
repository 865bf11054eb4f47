/*
 * Reference table whose visible rows can be limited to those holding a given value in one column;
 * set_filter and clear_filter change f_col and f_val, and rows() applies them on every call.
 */
package fme;

import java.util.Vector;

//-----------------------------------------------------------------------------------------------
//	CTabelaF2: tabela de referência com filtro (coluna = valor)
//-----------------------------------------------------------------------------------------------
@SuppressWarnings({"rawtypes", "unchecked"})
class CTabelaF2 extends CTabela
{
	int f_col = -1;
	String f_val = null;

	CTabelaF2() {}

	CTabelaF2(String name) { super(name); }

	void set_filter(int col, String v)
	{
		f_col = col;
		f_val = v;
	}

	void clear_filter()
	{
		f_col = -1;
		f_val = null;
	}

	Vector rows()
	{
		// With no value or a negative column all rows are visible; otherwise a new vector is
		// built, e.g. filter (0, "11") keeps rows whose first cell is "11".
		if (f_val == null || f_col < 0) return data_table;
		Vector r = new Vector();
		for (int i = 0; i < data_table.size(); i++)
			if (f_val.equals(cell(data_table.elementAt(i), f_col))) r.add(data_table.elementAt(i));
		return r;
	}
}
