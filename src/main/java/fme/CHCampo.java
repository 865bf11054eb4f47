package fme;

//-----------------------------------------------------------------------------------------------
// Campo de um registo (CBRegisto): valor v ligado a um componente Swing
//-----------------------------------------------------------------------------------------------
class CHCampo
{
  String tag;
  String v = "";
  CBRegisto dh = null;
  boolean a_mostrar = false;

  boolean isEmpty() { return v == null || v.trim().length() == 0; }

  String getStringValue() { return v; }

  void setStringValue(String s)
  {
    v = (s == null) ? "" : s;
    a_mostrar = true;
    try { show(); } finally { a_mostrar = false; }
  }

  double valueAsDouble() { return _lib.to_double(v); }

  void clear() { setStringValue(""); }

  // lê o componente, valida e, se mudou, avisa o registo
  boolean vldOnline()
  {
    if (a_mostrar) return true;
    String old = v;
    if (!read(true))
    {
      setStringValue(old);
      return false;
    }
    if (dh != null && !v.equals(old)) dh.on_update(tag);
    return true;
  }

  // lê o componente sem mensagens
  void extract() { read(false); }

  String xmlPrint() { return _lib.xml_encode(tag, v); }

  // componente -> v (false se inválido)
  boolean read(boolean interact) { return true; }

  // v -> componente
  void show() { }
}
