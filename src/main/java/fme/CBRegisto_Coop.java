/*
 * Holds the cooperation-protocol answer and the justification text for a co-promotion project,
 * bound to the ListaCoProm page. Both depend on the ambito parameter: validar_2() and validar_3()
 * require them when ambito is 2 and flag them when they are filled otherwise. on_update() keeps a
 * remaining-characters counter for the text.
 */
package fme;

import javax.swing.JTextArea;

//===================================================
class CBRegisto_Coop extends CBRegisto
{
    @Override public String getPagina() { return "ListaCoProm"; }
	Frame_ListaCoProm P;
	/**
	 * Maximum length of fundamento, used both by the counter label and by the validation message.
	 */
	int limite=32000;
	//---------------------------------------------------
	CBRegisto_Coop()
	{
		// tag is set before the page lookup, so it holds even when the page is missing and no
		// fields are added.
		tag="Coop";
		P=(Frame_ListaCoProm) fmeApp.Paginas.getPage("ListaCoProm");
		if (P==null) return;
		started=true;
				
		CHCampo_Opt opt_f = new CHCampo_Opt("protocolo",this);
		opt_f.setOptions("S", "N");
		opt_f.addComponent(P.getJCheckBox_Sim());
		opt_f.addComponent(P.getJCheckBox_Nao());
		opt_f.dummy=P.jCheckBox_ProtocoloClear;
		Campos.add(opt_f);
		Campos.add(new CHCampo_TextArea("fundamento",P.getJTextArea_Fundam(),this));		
	}
	//---------------------------------------------------
	CHValid_Grp validar_2(CHValid_Grp err_list)
	{
		if (err_list==null) err_list=new CHValid_Grp(this, "Protocolo de cooperação");
		extract();
		
		if (getByName("protocolo").v.equals("")&&CBData.Params.getByName("ambito").v.equals("2")) err_list.add_msg(new CHValid_Msg("protocolo","Existe protocolo de cooperação entre os diversos copromotores? - %o"));
		if (!getByName("protocolo").v.equals("")&&!CBData.Params.getByName("ambito").v.equals("2")) err_list.add_msg(new CHValid_Msg("protocolo","Existe protocolo de cooperação entre os diversos copromotores? - Neste Caso Não Preenche"));
		return err_list;
	}
	//---------------------------------------------------
    CHValid_Grp validar_3(CHValid_Grp err_list)
	{
		//Fundamento
		if (err_list==null) err_list=new CHValid_Grp(this, "Fatores que induziram a opção pela modalidade de projeto em copromoção");
		extract();
		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		// A filled text outside ambito 2 is reported under the tag empty rather than fundamento.
		// The length check below runs whatever the ambito.
		if (!getByName("fundamento").isEmpty()&&!CBData.Params.getByName("ambito").v.equals("2")) err_list.add_msg(new CHValid_Msg("empty","Neste Caso Não Preenche")); //so nao permite preencher 
		else if (getByName("fundamento").isEmpty()&&CBData.Params.getByName("ambito").v.equals("2")) err_list.add_msg(new CHValid_Msg("fundamento","%o")); //obrigatorio se vazio
		if (!getByName("fundamento").isEmpty()&&getByName("fundamento").v.length()>limite) err_list.add_msg(new CHValid_Msg("fundamento",erro)); //ou se o texto for demasiado extenso
		return err_list;
	}
	//---------------------------------------------------
    @Override void on_update(String tag)
    {
    	if (!tag.equals("fundamento")) return;
    	CHCampo chc=getByName(tag);
    	if (chc instanceof CHCampo_TextArea) //text area so
    	{
    		JTextArea jta=((CHCampo_TextArea) chc).jcomp;
		    int n=jta.getText().length();
    		// The counter shows remaining/limit from the widget's own text: 31,500 characters give
    		// 500/32000, and 32,100 give -100/32000.
    		P.jLabel_Count_Fundam.setText((limite-n)+"/"+limite);
    	}
    }
}
