/*
 * Holds every section of the application form in static fields and ties them to a single file
 * format. init() must run after the pages are built: it creates each section, gives the IdProm_1
 * page some of them, and fills seccoes in file order, leaving out any section with an empty tag.
 * xmlPrint() writes the <fme> root followed by one element per entry in seccoes. While a file is
 * read, getHandler() sends each /fme/<tag> element to the matching section. after_open() then
 * finishes each section, the co-promoter sub-records and the dependent lists. All three read
 * seccoes, so they do nothing useful before init().
 */
package fme;

import java.util.Vector;

//-----------------------------------------------------------------------------------------------
// Dados da candidatura: uma secção por campo estático, criadas depois de montadas as páginas.
// Uma instância é o recetor da raiz <fme> na leitura de um ficheiro.
//-----------------------------------------------------------------------------------------------
class CBData extends XMLDataHandler
{
  static CBRegisto_Params Params;
  static CBRegisto_Promotor Promotor;
  static CBRegisto_Presidente Presidente;
  static CBRegisto_Contacto Contacto;
  static CBTabela_PromCae PromCae;
  static CBRegisto_Assoc Assoc;
  static CBRegisto_IVA IVA;
  static CBRegisto_AutoFin AutoFin;
  static CBRegisto_Auxilios Auxilios;
  static CBRegisto_CaractBenef CaractBenef;
  static CBRegisto_ContPubl ContPubl;
  static CBRegisto_AferirFinanc AferirFinanc;
  static CBRegisto_Coop Coop;
  static CBTabela_ListaCoProm ListaCoProm;
  static CBRegisto_DadosProjecto DadosProjecto;
  static CBRegisto_Responsavel Responsavel;
  static CBTabela_Tipologia Tipologia;
  static CBTabela_ProjCae ProjCae;
  static CBTabela_ProjLocal ProjLocal;
  static CBTabela_ProjPT2020 ProjPT2020;
  static CBTabela_ProjQREN ProjQREN;
  static CBRegisto_CaractProj CaractProj;
  static CBRegisto_CaractProj1 CaractProj1;
  static CBTabela_ActLista ActLista;
  static CBTabela_Tecnicos Tecnicos;
  static CBTabela_Bolseiros Bolseiros;
  static CBTabela_EntidadesAT EntidadesAT;
  static CBRegisto_EntidadesATTxt EntidadesATTxt;
  static CBTabela_Condicoes Condicoes;
  static CBTabela_QInv QInv;
  static CBRegisto_QInv_tt QInv_tt;
  static CBTabela_QInv_CP QInv_CP;
  static CBTabela_Amortizacoes Amortizacoes;
  static CBTabela_Finan Finan;
  static CBRegisto_FinanTxt FinanTxt;
  static CBTabela_IndicPO IndicPO;
  static CBTabela_OutrosIndic OutrosIndic;
  static CBRegisto_IndicTxt IndicTxt;
  static CBRegisto_CriteriosSelecao CritSelA;
  static CBRegisto_CriteriosSelecao CritSelB;
  static CBTabela_DesafiosSocietais DesafiosSocietais;
  static CBTabela_DominiosPrioritarios DominiosPrioritarios;
  static CBRegisto_Uploads Uploads;

  /**
   * T and reg_C are top-level values: xmlPrint writes them before the sections and xmlValue reads
   * them back.
   */
  static String T = "";
  static String reg_C = "";
  static boolean reading_xml = false;
  static boolean clear_pg = false;
  static String cae = "", turismo = "";
  static String investimento = "", elegivel = "", perc_internac = "";
  static String nuts_ii_norte = "", nuts_ii_centro = "", nuts_ii_lisboa = "", nuts_ii_alentejo = "",
                nuts_ii_algarve = "", nuts_ii_azores = "", nuts_ii_madeira = "";
  static boolean dominios_enei = false, indic_po = false, outros_indic = false;

  // secções pela ordem do ficheiro
  static Vector<XMLDataHandler> seccoes = new Vector<XMLDataHandler>();

  // cria as secções, ligadas às páginas já montadas
  static void init()
  {
    Params = new CBRegisto_Params();
    Promotor = new CBRegisto_Promotor();
    Presidente = new CBRegisto_Presidente();
    Contacto = new CBRegisto_Contacto();
    PromCae = new CBTabela_PromCae();
    Assoc = new CBRegisto_Assoc();
    IVA = new CBRegisto_IVA();
    AutoFin = new CBRegisto_AutoFin();
    Auxilios = new CBRegisto_Auxilios();
    CaractBenef = new CBRegisto_CaractBenef();
    Uploads = new CBRegisto_Uploads();
    ContPubl = new CBRegisto_ContPubl();
    AferirFinanc = new CBRegisto_AferirFinanc();
    Coop = new CBRegisto_Coop();
    DadosProjecto = new CBRegisto_DadosProjecto();
    Responsavel = new CBRegisto_Responsavel();
    Tipologia = new CBTabela_Tipologia();
    ProjCae = new CBTabela_ProjCae();
    ProjLocal = new CBTabela_ProjLocal();
    ProjPT2020 = new CBTabela_ProjPT2020();
    ProjQREN = new CBTabela_ProjQREN();
    CaractProj = new CBRegisto_CaractProj();
    CaractProj1 = new CBRegisto_CaractProj1();
    Tecnicos = new CBTabela_Tecnicos();
    Bolseiros = new CBTabela_Bolseiros();
    EntidadesAT = new CBTabela_EntidadesAT();
    EntidadesATTxt = new CBRegisto_EntidadesATTxt();
    Condicoes = new CBTabela_Condicoes();
    QInv = new CBTabela_QInv();
    QInv_tt = new CBRegisto_QInv_tt();
    QInv_CP = new CBTabela_QInv_CP();
    Amortizacoes = new CBTabela_Amortizacoes();
    Finan = new CBTabela_Finan();
    FinanTxt = new CBRegisto_FinanTxt();
    IndicPO = new CBTabela_IndicPO();
    OutrosIndic = new CBTabela_OutrosIndic();
    IndicTxt = new CBRegisto_IndicTxt();
    // as linhas fixas (indicadores, tipologias) e o regime da contratação pública, como depois de "Limpar"
    IndicPO.Clear();
    OutrosIndic.Clear();
    Tipologia.Clear();
    // Runs the contracting-regime step that normally follows opening a file, so a new form starts
    // in the same state as a freshly opened one.
    ContPubl.after_open();
    // Two separate instances of one class, built with different names, so each gets its own
    // element in the file.
    CritSelA = new CBRegisto_CriteriosSelecao("CritSelA");
    CritSelB = new CBRegisto_CriteriosSelecao("CritSelB");
    DesafiosSocietais = new CBTabela_DesafiosSocietais();
    DominiosPrioritarios = new CBTabela_DominiosPrioritarios();
    ActLista = new CBTabela_ActLista();
    ListaCoProm = new CBTabela_ListaCoProm();

    // Needs page IdProm_1 to already exist as a Frame_IdProm_1, because the three assignments that
    // follow dereference P1 directly.
    Frame_IdProm_1 P1 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
    P1.CBData_Presidente = Presidente;
    P1.CBData_Contacto = Contacto;
    P1.CBData_PromCae = PromCae;

    // The order of this array sets the order of elements in the file, not the order of creation.
    // For example, Uploads is created early but is listed, and so written, last.
    XMLDataHandler[] s = {Params, Promotor, Presidente, Contacto, PromCae, Assoc, IVA, AutoFin, Auxilios,
      CaractBenef, ContPubl, AferirFinanc, Coop, ListaCoProm, DadosProjecto, Responsavel, Tipologia, ProjCae,
      ProjLocal, ProjPT2020, ProjQREN, CaractProj, CaractProj1, ActLista, Tecnicos, Bolseiros, EntidadesAT,
      EntidadesATTxt, Condicoes, QInv, QInv_tt, QInv_CP, Amortizacoes, Finan, FinanTxt, IndicPO, OutrosIndic,
      IndicTxt, CritSelA, CritSelB, DesafiosSocietais, DominiosPrioritarios, Uploads};
    // Emptied first so that calling init again rebuilds the list instead of adding duplicate
    // entries.
    seccoes.clear();
    // secções sem página (ex.: Condicoes fora da tipologia 51) não entram no ficheiro
    for (int i = 0; i < s.length; i++) if (!tag_de(s[i]).equals("")) seccoes.add(s[i]);

    // Refreshed only after every section exists, so the lists can draw on all of them.
    CTabelas.Empresas.refresh();
    CTabelas.Actividades.refresh();
    Uploads.update_aplicaveis();
  }

  static String tag_de(XMLDataHandler h)
  {
    // Any handler that is not a CBRegisto is cast to CBTabela, so every entry passed in must be
    // one of those two types.
    return (h instanceof CBRegisto) ? ((CBRegisto) h).tag : ((CBTabela) h).tag;
  }

  // o ficheiro: <fme> com a configuração, T, reg_C e uma secção por elemento
  static String xmlPrint()
  {
    // Builds the whole document as a single String in memory. The configuration comes first, then
    // T and reg_C, then the sections.
    String s = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n";
    s += _lib.xml_encode("fme-config", fmeApp.Config);
    s += _lib.xml_encode("T", T);
    s += _lib.xml_encode("reg_C", reg_C);
    for (int i = 0; i < seccoes.size(); i++)
    {
      XMLDataHandler h = seccoes.elementAt(i);
      s += "<" + tag_de(h) + ">\n";
      // A record's xmlPrint returns only its contents and xmlPrintEnd closes the element. A
      // table's closing tag is written here instead.
      if (h instanceof CBRegisto) s += ((CBRegisto) h).xmlPrint() + ((CBRegisto) h).xmlPrintEnd();
      else s += ((CBTabela) h).xmlPrint() + "</" + tag_de(h) + ">\n";
    }
    return s + "</fme>\n";
  }

  // depois de ler um ficheiro
  static void after_open()
  {
    // Order matters: the sections finish first, then the co-promoter sub-records, and only then
    // the two lists that are built from them.
    for (int i = 0; i < seccoes.size(); i++)
    {
      XMLDataHandler h = seccoes.elementAt(i);
      if (h instanceof CBRegisto) ((CBRegisto) h).after_open();
      else ((CBTabela) h).after_open();
    }
    // Walks the co-promoter rows by index, so Lista_Assoc, Lista_CaractBenef and Lista_ContPubl
    // must each hold at least as many elements as ListaCoProm.dados.
    for (int i = 0; i < ListaCoProm.dados.size(); i++)
    {
      ((CBRegisto_Assoc) ListaCoProm.Lista_Assoc.elementAt(i)).after_open();
      ((CBRegisto_CaractBenef) ListaCoProm.Lista_CaractBenef.elementAt(i)).after_open();
      ((CBRegisto_ContPubl) ListaCoProm.Lista_ContPubl.elementAt(i)).after_open();
    }
    ListaCoProm.upd_lista_co_prom();
    ActLista.actualizar();
  }

  public XMLDataHandler getHandler(String path)
  {
    // Accepts only paths whose last slash is at index 4, meaning one level below the root. For
    // example, "/fme/Promotor" gives 4 and is accepted, while "/fme/Promotor/nif" (last slash at
    // 13) and "/fme" (0) return null.
    if (path.lastIndexOf('/') != "/fme".length()) return null;
    // Index 5 skips "/fme/", so "/fme/Promotor" yields the tag "Promotor".
    String tag = path.substring(5);
    for (int i = 0; i < seccoes.size(); i++)
      if (tag_de(seccoes.elementAt(i)).equals(tag)) return seccoes.elementAt(i);
    return null;
  }

  public void xmlValue(String path, String tag, String v)
  {
    // Any other path reaching this root handler is ignored. This includes fme-config, which is
    // written but not read back here.
    if (path.equals("/fme/T")) T = v;
    if (path.equals("/fme/reg_C")) reg_C = v;
  }
}
