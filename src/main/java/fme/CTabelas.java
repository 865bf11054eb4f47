/*
 * Holds the reference tables as static fields and fills them by name through reflection.
 * mount_cfg_table parses text into a table and stores it in the field of that name, while
 * getTabela reads such a field back; configured tables stay null until mounted.
 */
package fme;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

//-----------------------------------------------------------------------------------------------
//	CTabelas: tabelas de referência (montadas a partir de <tabelas> do fme-config)
//-----------------------------------------------------------------------------------------------
@SuppressWarnings("unchecked")
class CTabelas
{
	// calculadas
	static CActividades Actividades = new CActividades();
	static CEmpresas Empresas = new CEmpresas();
	// locais do projeto [estab, concelho, freguesia], preenchida por CBTabela_ProjLocal
	static CTabela Estabs = new CTabela("Estabs");

	// configuração (null se ausentes do fme-config)
	static CTabela Cae, CatProfissional, NiveisQual, RubPessoal, RubPessoalAll;
	static CTabela Distritos, Concelhos, ConcelhosF2, Freguesias, NUTS_II, Pais;
	static CTabela TipoDesp, TipoDespAll, Rubricas, TipoProj, TipoProjAux, ModProj, Dominios;
	static CTabela DesafiosSocietais, LinhasAtuacao, ENEIDominio, ENEIArea;
	static CTabelaF2 LinhasAtuacaoF1, ENEIAreaF1;
	static CTabela IndicPO, OutrosIndic, PO_PT2020, PO_QREN, SimNao, TipEntExt;

	/**
	 * Returns the field only when it is static and typed CTabela or a subclass; unknown names or
	 * other fields give null.
	 */
	static Field campo(String name)
	{
		try {
			Field f = CTabelas.class.getDeclaredField(name);
			if (Modifier.isStatic(f.getModifiers()) && CTabela.class.isAssignableFrom(f.getType())) return f;
		}
		catch (Exception e) {}
		return null;
	}

	// value: uma linha por registo (linhas em branco ignoradas), colunas separadas por '|'
	static void mount_cfg_table(String name, String value)
	{
		if (name == null) return;
		Field f = campo(name);
		CTabela t;
		// Names ending in F1 or F2, Freguesias, or a field typed CTabelaF2 get a filterable table.
		if (name.endsWith("F1") || name.endsWith("F2") || name.equals("Freguesias")
				|| (f != null && CTabelaF2.class.isAssignableFrom(f.getType())))
			t = new CTabelaF2(name);
		else
			t = new CTabela(name);

		// Splits on any line ending; "A|x\n\nB|y" gives two rows, ["A","x"] and ["B","y"], as the
		// blank line is skipped.
		String[] linhas = (value == null ? "" : value).split("\r\n|\r|\n");
		for (int i = 0; i < linhas.length; i++) {
			String l = linhas[i].trim();
			if (l.length() == 0) continue;
			// The -1 limit keeps trailing empty columns, so "A||" gives three cells.
			String[] c = l.split("\\|", -1);
			for (int j = 0; j < c.length; j++) c[j] = c[j].trim();
			t.data_table.add(c);
		}

		// A name with no matching field, or a table whose class does not fit the field type, is
		// built but not stored.
		if (f != null && f.getType().isInstance(t)) {
			try { f.set(null, t); }
			catch (Exception e) {}
		}
	}

	static CTabela getTabela(String name)
	{
		if (name == null) return null;
		Field f = campo(name);
		if (f != null) {
			// Returns the field's current value, which is null for a table never mounted.
			try { return (CTabela) f.get(null); }
			catch (Exception e) { return null; }
		}
		return null;
	}
}
