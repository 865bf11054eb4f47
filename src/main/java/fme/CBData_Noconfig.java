/*
 * Handles XML parsing by copying any fme-config tag value into fmeApp.Config; each construction
 * replaces the static Params and shared parser.
 */
package fme;


class CBData_Noconfig extends XMLDataHandler
{
    public static CBRegisto_Params_Noconfig Params = null;
    static XMLParser xml_parser = null;

    public CBData_Noconfig()
    {	Params = new CBRegisto_Params_Noconfig();

        xml_dh = new XMLParser(this);
        xml_parser = xml_dh;
    }

    public void xmlValue(String path, String tag, String v)
    {	if(tag.equals("fme-config"))
        { fmeApp.Config = v; }
    }
}
