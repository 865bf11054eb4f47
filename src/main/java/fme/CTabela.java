package fme;

import java.util.Vector;

import javax.swing.JComboBox;

//-----------------------------------------------------------------------------------------------
//	CTabela: tabela de referência (linhas String[]: código, designação, ...)
//-----------------------------------------------------------------------------------------------
@SuppressWarnings({"rawtypes", "unchecked"})
class CTabela
{
	String name = "";
	int cCol = 0, dCol = 1;
	Vector data_table = new Vector();

	CTabela() {}

	CTabela(String name) { this.name = name; }

	// linhas visíveis (CTabelaF2 aplica o filtro)
	Vector rows() { return data_table; }

	static String cell(Object row, int col)
	{
		String[] r = (String[]) row;
		if (r == null || col < 0 || col >= r.length || r[col] == null) return "";
		return r[col];
	}

	public boolean _populateComboBox(JComboBox cbo)
	{
		return _populateComboBox(cbo, dCol);
	}

	public boolean _populateComboBox(JComboBox cbo, int col)
	{
		if (cbo == null) return false;
		Vector r = rows();
		cbo.removeAllItems();
		cbo.addItem("");
		for (int i = 0; i < r.size(); i++) cbo.addItem(cell(r.elementAt(i), col));
		return true;
	}

	// 1a linha com coluna col igual a v: valor da coluna rcol (null se não existe)
	String lookup(int col, String v, int rcol)
	{
		if (v == null) return null;
		Vector r = rows();
		for (int i = 0; i < r.size(); i++)
			if (v.equals(cell(r.elementAt(i), col))) return cell(r.elementAt(i), rcol);
		return null;
	}

	String getDesign(String code)
	{
		String s = lookup(cCol, code, dCol);
		return s == null ? "" : s;
	}

	// índice (base 0) da linha com o código, -1 se não existe
	int getIndexFromCode(String code)
	{
		if (code == null) return -1;
		Vector r = rows();
		for (int i = 0; i < r.size(); i++)
			if (code.equals(cell(r.elementAt(i), cCol))) return i;
		return -1;
	}

	// idx com base 1 (linha idx-1); "" fora dos limites
	String getColFromIndex(int idx, int col)
	{
		Vector r = rows();
		if (idx < 1 || idx > r.size()) return "";
		return cell(r.elementAt(idx - 1), col);
	}
}
