package fme;

//-----------------------------------------------------------------------------------------------
// Página genérica de um texto de critérios: a página de Frame_Texto1B_1 com o registo
// CBRegisto_TextoCriterios, que não conta os caracteres (conta-os a página)
//-----------------------------------------------------------------------------------------------
public class Frame_TextoCriterios extends Frame_Texto1B_1
{
	private static final long serialVersionUID = 1L;

	// registo de dados da página, afetado por CBData
	public CBRegisto_TextoCriterios CBData_TextoCriterios = null;

	// limite de caracteres (igual ao de CBRegisto_TextoCriterios)
	static final int limite = 32000;

	void contar()
	{
		if (jLabel_Count == null) return;
		int n = getJTextArea_Txt().getDocument().getLength();
		jLabel_Count.setText((limite - n) + "/" + limite);
	}

	public void clear_page()
	{
		if (CBData_TextoCriterios != null) CBData_TextoCriterios.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		if (CBData_TextoCriterios != null) grp.add_grp(CBData_TextoCriterios.validar(null));
		return grp;
	}
}
