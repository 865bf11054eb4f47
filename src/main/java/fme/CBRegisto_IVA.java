/*
 * Binds the VAT-regime controls of an IdProm_A frame to a record: four option checkboxes stored as
 * one "regime" value, plus a pro-rata rate text field. The no-argument constructor serves the main
 * proponent (tab_index 0), and the second constructor builds one instance per co-proponent frame.
 * on_xml turns the chosen regime into four S/N XML elements. validar looks up the matching
 * instance in CBData, extracts it, and checks that a regime is chosen and that the rate is filled
 * exactly when the regime is "3".
 */
package fme;

/*
 Classe responsável pela manutenção dos campos ligados ao 
 separador "IVA" (do "Co-Proponente").
 O construtor permite instanciar o mesmo objeto várias vezes,
 bastando para isso indicar o Frame correspondente e o key da tabela
*/
class CBRegisto_IVA extends CBRegisto
{
  @Override
  public String getPagina() { return "IdProm_A"; }

  Frame_IdProm_A P01;
  int tab_index = 0;

  CBRegisto_IVA()
  {
    // If the page is not registered, the constructor returns before initialize, so no fields are
    // added.
    P01 = (Frame_IdProm_A) fmeApp.Paginas.getPage("IdProm_A");
    if (P01 == null) return;
    initialize();
  }

  // para usar nas instâncias dos coproponentes:
  CBRegisto_IVA(Frame_IdProm_A frame, int idx)
  {
    P01 = frame;
    // idx 0 stands for the main proponent; any idx above 0 is later mapped to
    // CBData.ListaCoProm.Lista_IVA at position idx - 1.
    tab_index = idx;
    initialize();
  }

  void initialize()
  {
    tag = "RegimeIVA";
    started = true;

    CHCampo_Opt opt;
    // The values are listed in the same order as the four checkboxes added below.
    String[] opt_v = {"1", "2", "3", "4"};
    opt = new CHCampo_Opt("regime", opt_v, this);
    opt.addComponent(P01.getJCheckBox_IVAGeral());
    opt.addComponent(P01.getJCheckBox_IVAReal());
    opt.addComponent(P01.getJCheckBox_IVAPro());
    opt.addComponent(P01.getJCheckBox_IVAIsento());
    opt.dummy = P01.jCheckBox_IVAClear;
    Campos.add(opt);

    Campos.add(new CHCampo_Text("taxa_pro_rata", P01.getJTextField_TaxaPro(), CFLib.VLD_PERC));
  }

  void on_update(String tag) {}

  /**
   * gera o XML do regime de IVA (S/N por cada opção)
   * @param tag
   * @return 
   */
  String on_xml(String tag)
  {
    String s = "";
    // Only the "regime" tag produces output; every other tag yields an empty string.
    if (!tag.equals("regime")) return s;

    // Example: v = "3" produces geral=N, afect_real=N, pro_rata=S, isento=N.
    String v = getByName("regime").v;
    if (v.equals("1"))
    {
      s += _lib.xml_encode("geral", "S");
      s += _lib.xml_encode("afect_real", "N");
      s += _lib.xml_encode("pro_rata", "N");
      s += _lib.xml_encode("isento", "N");
    }
    else if (v.equals("2"))
    {
      s += _lib.xml_encode("geral", "N");
      s += _lib.xml_encode("afect_real", "S");
      s += _lib.xml_encode("pro_rata", "N");
      s += _lib.xml_encode("isento", "N");
    }
    else if (v.equals("3"))
    {
      s += _lib.xml_encode("geral", "N");
      s += _lib.xml_encode("afect_real", "N");
      s += _lib.xml_encode("pro_rata", "S");
      s += _lib.xml_encode("isento", "N");
    }
    else if (v.equals("4"))
    {
      s += _lib.xml_encode("geral", "N");
      s += _lib.xml_encode("afect_real", "N");
      s += _lib.xml_encode("pro_rata", "N");
      s += _lib.xml_encode("isento", "S");
    }
    else
    {
      // Any other value, including an empty one, gives N for all four elements.
      s += _lib.xml_encode("geral", "N");
      s += _lib.xml_encode("afect_real", "N");
      s += _lib.xml_encode("pro_rata", "N");
      s += _lib.xml_encode("isento", "N");
    }
    return s;
  }
  /**
   * validar campos
   * @param err_list
   * @param cp
   * @return 
   */
  CHValid_Grp validar(CHValid_Grp err_list, String cp)
  {

    String titulo = "Regime de IVA";
    if (cp.length() > 0) titulo += cp;

    if (err_list == null) err_list = new CHValid_Grp(this,  titulo );

    // Validation runs on the instance stored in CBData, not necessarily on this object. For
    // example, tab_index 2 reads Lista_IVA.get(1). Extracting it refreshes that instance's values
    // from its widgets.
    CBRegisto_IVA iva = (tab_index == 0) ? CBData.IVA : (CBRegisto_IVA) CBData.ListaCoProm.Lista_IVA.get(tab_index - 1);
    // extrair informação actualizada:
    iva.extract();

    if (iva.getByName("regime").isEmpty())
      err_list.add_msg(new CHValid_Msg("regime", "Regime - %o"));
    if (!iva.getByName("regime").isEmpty())
    {
      // The rate is required only for regime "3". For example, regime "1" with a rate filled in
      // gets the "Neste Caso Não Preenche" message.
      if (iva.getByName("regime").v.equals("3") && iva.getByName("taxa_pro_rata").isEmpty())
        err_list.add_msg(new CHValid_Msg("taxa_pro_rata", "Taxa do regime \"pro rata\" - %o"));
      else if (!iva.getByName("regime").v.equals("3") && !iva.getByName("taxa_pro_rata").isEmpty())
        err_list.add_msg(new CHValid_Msg("taxa_pro_rata", "Taxa do regime \"pro rata\" - Neste Caso Não Preenche"));
    }

    return err_list;
  }
}
