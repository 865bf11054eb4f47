/*
 * Calls each CFLib validator's setText with false and checks which inputs are accepted and what
 * normalised string getString keeps. The last test starts the application and checks that a field
 * bound to a record rejects a bad NIF, keeping the old value in both the record and the text
 * field, with one dialog.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Regras dos validadores de campos (CFLib)
public class ValidadoresTest
{
  @Test
  public void nifComDigitoDeControlo()
  {
    assertTrue(CFLib.VLD_NIF.setText("501442600", false));
    assertEquals("501442600", CFLib.VLD_NIF.getString());
    // Empty is accepted. Rejected cases: a wrong check digit, eight digits, and a leading 4.
    assertTrue(CFLib.VLD_NIF.setText("", false));
    assertFalse(CFLib.VLD_NIF.setText("501442601", false));
    assertFalse(CFLib.VLD_NIF.setText("50144260", false));
    assertFalse(CFLib.VLD_NIF.setText("401442600", false));
  }

  @Test
  public void datasReaisGuardadasComoAnoMesDia()
  {
    assertTrue(CFLib.VLD_DATA.setText("29/02/2020", false));
    // dd/mm/yyyy input is stored as yyyy-mm-dd. 29 February is accepted only in a leap year, and
    // parse_date returns null for an impossible date.
    assertEquals("2020-02-29", CFLib.VLD_DATA.getString());
    assertFalse(CFLib.VLD_DATA.setText("29/02/2019", false));
    assertFalse(CFLib.VLD_DATA.setText("2020-13-01", false));
    assertNull(CFType_Data.parse_date("2019-02-29"));
    assertTrue(CFType_Data.parse_date("2020-01-31").before(CFType_Data.parse_date("2020-02-01")));
  }

  @Test
  public void valoresEPercentagens()
  {
    assertTrue(CFLib.VLD_VALOR.setText("1.234,50", false));
    // The dot groups thousands and the comma marks decimals, so "12,345", with three decimals, is
    // refused.
    assertEquals("1234.5", CFLib.VLD_VALOR.getString());
    assertFalse(CFLib.VLD_VALOR.setText("12,345", false));
    assertFalse(CFLib.VLD_VALOR.setText("-5", false));
    assertTrue(CFLib.VLD_VALOR_S.setText("-5", false));
    assertTrue(CFLib.VLD_PERC_0.setText("0", false));
    // VLD_PERC rejects 0 and anything above 100. VLD_PERC_0 accepts 0.
    assertFalse(CFLib.VLD_PERC.setText("0", false));
    assertFalse(CFLib.VLD_PERC.setText("100,01", false));
    assertTrue(CFLib.VLD_PERC.setText("100", false));
  }

  @Test
  public void codigoPostalEEmail()
  {
    assertTrue(CFLib.VLD_COD_POSTAL.setText("1000-001", false));
    // A postal code is expected as four digits, a hyphen and three digits, and may not start with
    // 0.
    assertFalse(CFLib.VLD_COD_POSTAL.setText("0100-001", false));
    assertFalse(CFLib.VLD_COD_POSTAL.setText("1000-01", false));
    assertTrue(CFLib.VLD_EMAIL.setText("a.b@empresa.pt", false));
    assertFalse(CFLib.VLD_EMAIL.setText("a.b@empresa", false));
  }

  @Test
  public void campoRecusaValorInvalidoENaoOGuarda() throws Exception
  {
    Programa.iniciar();
    Programa.naUI(() -> {
      Frame_IdProm_1 p1 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
      CBData.Promotor.getByName("nif").setStringValue("501442600");
      p1.getJTextField_NIF().setText("123");
      assertFalse(CBData.Promotor.getByName("nif").vldOnline());
      assertEquals("501442600", CBData.Promotor.getByName("nif").v);
      assertEquals("501442600", p1.getJTextField_NIF().getText());
    });
    assertEquals(1, Programa.dialogos().size());
  }
}
