package fme;

import java.math.BigDecimal;

import javax.swing.JOptionPane;

// Validador base: aceita qualquer texto.
// setText: texto escrito pelo utilizador (valida; se valido guarda a forma interna em v; se invalido v nao muda).
// setString: valor interno lido do ficheiro XML (guardado sempre em v, devolve se e valido).
class CFType
{
   String v = "";

   static final BigDecimal VALOR_MAX = new BigDecimal("999999999999.99");
   static final BigDecimal PERC_MAX = new BigDecimal("100");

   boolean setText(String text, boolean interact)
   {
      v = text == null ? "" : text;
      return true;
   }

   boolean setString(String s)
   {
      v = s == null ? "" : s;
      return true;
   }

   String getText()
   {
      return v;
   }

   String getString()
   {
      return v;
   }

   // ---------------- auxiliares partilhados pelos validadores ----------------

   protected static String trim(String s)
   {
      return s == null ? "" : s.trim();
   }

   protected static boolean erro(String msg, boolean interact)
   {
      if (interact)
         JOptionPane.showMessageDialog(null, msg, "Erro", JOptionPane.ERROR_MESSAGE);
      return false;
   }

   // numero escrito pelo utilizador: espacos ignorados, "," ou "." decimal,
   // "1.234.567,89" (pontos de milhares com virgula decimal) aceite; null se invalido
   protected static BigDecimal parse_typed(String text)
   {
      String s = trim(text).replace(" ", "").replace("\u00A0", "");
      if (s.length() == 0) return null;
      if (s.indexOf(',') >= 0) {
         if (s.indexOf('.') >= 0) {
            if (!s.matches("[+-]?\\d{1,3}(\\.\\d{3})+,\\d*")) return null;
            s = s.replace(".", "");
         }
         s = s.replace(',', '.');
      }
      if (!s.matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)")) return null;
      try {
         return new BigDecimal(s);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   // numero interno (ficheiro XML / calculado: "1234.5", "12.333333333333334", "1.2345678E7"); null se invalido
   protected static BigDecimal parse_internal(String s)
   {
      s = trim(s);
      if (!s.matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?")) return null;
      try {
         return new BigDecimal(s);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   // forma interna normalizada: "1234.5", "0", "-12"
   protected static String to_plain(BigDecimal d)
   {
      if (d.signum() == 0) return "0";
      return d.stripTrailingZeros().toPlainString();
   }

   protected static int casas_decimais(BigDecimal d)
   {
      int sc = d.stripTrailingZeros().scale();
      return sc < 0 ? 0 : sc;
   }

   // regras de um numero: sinal (negativos aceites), zero aceite quando escrito,
   // maximo de casas decimais quando escrito (-1 = sem limite), valor maximo em absoluto (null = sem limite)
   protected boolean setNumText(String text, boolean interact, boolean signed, boolean zero,
                                int max_dec, BigDecimal max, String msg)
   {
      String s = trim(text);
      if (s.length() == 0) { v = ""; return true; }
      BigDecimal d = parse_typed(s);
      if (d == null) return erro(msg, interact);
      if (!signed && d.signum() < 0) return erro(msg, interact);
      if (!zero && d.signum() == 0) return erro(msg, interact);
      if (max_dec >= 0 && casas_decimais(d) > max_dec) return erro(msg, interact);
      if (max != null && d.abs().compareTo(max) > 0) return erro(msg, interact);
      v = to_plain(d);
      return true;
   }

   // valor interno: guardado tal como vem; valido se for numero (zero e mais casas decimais aceites: valores calculados)
   protected boolean setNumString(String s, boolean signed, BigDecimal max)
   {
      v = trim(s);
      if (v.length() == 0) return true;
      BigDecimal d = parse_internal(v);
      if (d == null) return false;
      if (!signed && d.signum() < 0) return false;
      if (max != null && d.abs().compareTo(max) > 0) return false;
      return true;
   }

   // inteiro so com digitos dentro de [min,max]; null se invalido
   protected static Integer parse_int(String s, int min, int max)
   {
      s = trim(s);
      if (!s.matches("\\d{1,9}")) return null;
      int n = Integer.parseInt(s);
      if (n < min || n > max) return null;
      return Integer.valueOf(n);
   }
}
