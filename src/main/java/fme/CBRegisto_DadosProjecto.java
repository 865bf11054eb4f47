/*
 * Manages the project identification fields, which come from two pages: the project page and the
 * technicians page. It derives the duration in months from the start and end dates whenever either
 * date changes. Clear leaves the three amount fields untouched. on_xml adds descriptive names for
 * coded values. validar_1 and validar_2 check the description and calendar sections separately,
 * each after reading the screen with extract.
 */
package fme;

import java.util.Date;

// -----------------------------------------------------------------------------
// Dados do Projecto
// -----------------------------------------------------------------------------
class CBRegisto_DadosProjecto extends CBRegisto
{
    /**
     * Project page supplying the designation, modality, dates, duration and investment fields.
     */
    public Frame_Proj_1  P07;
    /**
     * Technicians page, used only for its total, which feeds inv_pessoal.
     */
    public Frame_Tecnicos  P0T;

    @Override
    public String getPagina() { return "Proj_1"; }

    // -------------------------------------------------------------------------
    // Construtor
    // -------------------------------------------------------------------------
    CBRegisto_DadosProjecto()
    {
        //  Identificador
        tag = "DadosProjecto";
        // Obter referência para a pagina
        P07 = (Frame_Proj_1)fmeApp.Paginas.getPage("Proj_1");
        // Both pages are required; if either lookup gives null the constructor stops before
        // registering any field.
        P0T = (Frame_Tecnicos)fmeApp.Paginas.getPage("Tecnicos");

        if (P07==null || P0T==null) { return; }
        started = true;

        Campos.add(new CHCampo_Text   ("designacao",   P07.getJTextField_Designacao()  , null         ,this));
        Campos.add(new CHCampo_Combo  ("modalidade"  , "ModProj",P07.getJComboBox_Modalidade ()       ,this));
        Campos.add(new CHCampo_Text   ("dt_inicio"   , P07.getJTextField_Inicio()      , CFLib.VLD_DATA    ,this));
        Campos.add(new CHCampo_Text   ("n_meses"     , P07.getJTextField_Meses( )          , CFLib.VLD_VALOR_S ,this));
        Campos.add(new CHCampo_Text   ("dt_fim"      , P07.getJTextField_Fim()         , CFLib.VLD_DATA    ,this));
        // The three amount fields are registered with null in the last argument, whereas the
        // editable fields above pass this.
        Campos.add(new CHCampo_Text   ("inv_pessoal" , P0T.getJTextField_Total()         , CFLib.VLD_VALOR ,null));
        Campos.add(new CHCampo_Text   ("investimento", P07.getJTextField_InvTotal()         , CFLib.VLD_VALOR ,null));
        Campos.add(new CHCampo_Text   ("elegivel"    , P07.getJTextField_InvElegivel()    , CFLib.VLD_VALOR ,null));
    }

    // -------------------------------------------------------------------------
    // Limpar campos do ecran da Avançar corrente ( sobreescreve o Clear genérico )
    // -------------------------------------------------------------------------
    @Override
    void Clear()
    {
        // Clears every field except investimento, elegivel and inv_pessoal, so those amounts keep
        // their values.
        for (int i = 0; i < Campos.size(); i++)
        {
            if (!Campos.elementAt(i).tag.equals("investimento") &&
                    !Campos.elementAt(i).tag.equals("elegivel") &&
                    !Campos.elementAt(i).tag.equals("inv_pessoal"))
            {
                Campos.elementAt(i).clear();
            }
        }
    }

    // -------------------------------------------------------------------------
    // on_update
    // -------------------------------------------------------------------------
    @Override
    void on_update(String tag)
    {
        // Calcular número de meses
        if (tag.equals("dt_inicio") || tag.equals("dt_fim"))
        {
            // The substring positions in n_meses imply yyyy-mm-dd text, which makes the string
            // comparison below a valid date order test.
            String dt_inicio = getByName("dt_inicio").v;
            String dt_fim    = getByName("dt_fim").v;

            // A missing date, or an end before the start, blanks the duration instead of computing
            // a negative value.
            if (dt_inicio.length()==0 || dt_fim.length()==0 || dt_fim.compareTo(dt_inicio)<0)
            {
                getByName("n_meses").setStringValue("");
                return;
            }
            // The double result is written as text, e.g. "1.0" for a full single month.
            getByName("n_meses").setStringValue( Double.toString(n_meses(dt_inicio,dt_fim)));
        }
    }

    // -------------------------------------------------------------------------
    // calcular o número de meses
    // -------------------------------------------------------------------------
    double n_meses(String dt_inicio, String dt_fim)
    {
        // Expects yyyy-mm-dd; other text makes substring or parseInt throw.
        int ano_i = Integer.parseInt(dt_inicio.substring(0, 4));
        int ano_f = Integer.parseInt(dt_fim.substring(0, 4));
        int mes_i = Integer.parseInt(dt_inicio.substring(5, 7));
        int mes_f = Integer.parseInt(dt_fim.substring(5, 7));
        int dia_i = Integer.parseInt(dt_inicio.substring(8, 10));
        int dia_f = Integer.parseInt(dt_fim.substring(8, 10));

        // Counts the whole months strictly between the start and end months; for two dates in the
        // same month this gives -1, which the two fractions then raise.
        double n_meses = (ano_f - ano_i) * 12 + (mes_f - mes_i - 1);
        double mes = mes_i; double d = 0;

        // Sets the length of the start month; February is 29 days whenever the year is divisible
        // by 4.
        if (mes == 1 || mes == 3 || mes == 5 || mes == 7 || mes == 8 || mes == 10 || mes == 12)
        {
            d = 31; 
        }
        if (mes == 4 || mes == 6 || mes == 9 || mes == 11) 
        {
            d = 30; 
        }
        if (mes == 2 && (ano_i % 4) == 0) 
        {
            d = 29;
        }
        if (mes == 2 && (ano_i % 4) != 0)
        {
            d = 28; 
        }
        // Adds the share of the start month from the start day to its end, inclusive; day 15 of a
        // 31-day month adds 17/31.
        n_meses = n_meses + ((d - dia_i + 1) / d);

        mes = mes_f;

        if (mes == 1 || mes == 3 || mes == 5 || mes == 7 || mes == 8 || mes == 10 || mes == 12) 
        {
            d = 31; 
        }
        if (mes == 4 || mes == 6 || mes == 9 || mes == 11) 
        {
            d = 30; 
        }
        if (mes == 2 && (ano_f % 4) == 0)
        {
            d = 29;
        }
        if (mes == 2 && (ano_f % 4) != 0) 
        {
            d = 28; 
        }
        // Adds the share of the end month up to the end day; d is a double, so this is not integer
        // division. Example: 2024-01-15 to 2024-03-10 gives 1 + 17/31 + 10/31 ≈ 1.871, and
        // 2024-01-01 to 2024-01-31 gives -1 + 1 + 1 = 1.0.
        n_meses = n_meses + dia_f / d;
        return n_meses;
    }

    // -------------------------------------------------------------------------
    // Gerar as partes em XML
    // -------------------------------------------------------------------------
    @Override
    String on_xml(String tag)
    {
        // Any tag not handled below returns an empty string.
        String s="";
        // ** dominio **
        if( tag.equals("dominio") )
        {
            String c = getByName(tag).getStringValue();
            if (c.length() == 0 ) s+="<dominio_d/>\n";
            else                  s+=_lib.xml_encode("dominio_d", CTabelas.Dominios.getDesign(c) );
        }
        // ** modalidade **
        if( tag.equals("modalidade") )
        {
            // An empty modality code yields an empty modalidade_d element; otherwise the code is
            // replaced by its description from the ModProj table.
            String c = getByName(tag).getStringValue();
            if (c.length() == 0 ) s+="<modalidade_d/>\n";
            else                  s+=_lib.xml_encode("modalidade_d", CTabelas.ModProj.getDesign(c) );
        }
        // devolver o código gerado
        return s;
    }

    // -------------------------------------------------------------------------
    // validar dados - ecran 1 - pg.A
    // -------------------------------------------------------------------------
    CHValid_Grp validar_1(CHValid_Grp err_list,boolean tipologia)
    {
        // -- criar grupo de erros
        if (err_list==null) { err_list = new CHValid_Grp(this,"Descrição e Tipologia(s) do Projeto"); }
        // -- ler dados do ecran
        extract();
        // -- validar

        // -- Titulo  -- obrigatório
        if(getByName("designacao").isEmpty())
           err_list.add_msg(new CHValid_Msg("designacao","Designação do Projeto - %o")) ;

        // -- Modalidade  -- obrigatório
        if(getByName("modalidade").isEmpty())
           err_list.add_msg(new CHValid_Msg("modalidade","Modalidade - %o")) ;

        // -- Tipologia
       if(tipologia) { CBData.Tipologia.validar(err_list);}

       // The designation, modality and, when tipologia is true, the typology checks all add to
       // this one group.
       return err_list;
    }

    // -------------------------------------------------------------------------
    // validar dados - ecran 1 - pg.B
    // -------------------------------------------------------------------------
    CHValid_Grp validar_2(CHValid_Grp err_list)
    {
        // -- criar grupo de erros
        if (err_list==null) { err_list = new CHValid_Grp(this,"Calendarização"); }
        // -- ler dados do ecran
        extract();
        // -- validar

        // -- Data inicio -- obrigatório
        if(getByName("dt_inicio").isEmpty())
             err_list.add_msg(new CHValid_Msg("dt_inicio","Data de Início - %o")) ;

         // -- Data fim    -- obrigatório
        if(getByName("dt_fim").isEmpty())
             err_list.add_msg(new CHValid_Msg("dt_fim","Data de Fim - %o")) ;

        // -- Data inicio <= data fim
        Date dt_inicio=new Date();
        // The order check below runs only when both parses give a non-null Date; an empty date is
        // reported separately as missing.
        dt_inicio   =CFLib.VLD_DATA.parse_date(getByName("dt_inicio").v);
        Date dt_fim =CFLib.VLD_DATA.parse_date(getByName("dt_fim").v   );

        // The order message is attached to the start-date field.
        if(dt_inicio!=null && dt_fim!=null && dt_fim.before(dt_inicio) )
            err_list.add_msg(new CHValid_Msg("dt_inicio","Data de Início não pode ser posterior à Data de Fim")) ;

       return err_list;
    }
}
