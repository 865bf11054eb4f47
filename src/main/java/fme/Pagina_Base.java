/*
 * Contract for a printable form page that can report its size, take tagged parameters, print,
 * clear and validate itself.
 */
package fme;

import java.awt.Dimension;
import java.awt.print.Printable;
import java.util.HashMap;

interface Pagina_Base extends Printable
{
  public Dimension getSize();
  public void set_params(String tag, HashMap params);
  public void print_page();
  public void clear_page();
  public CHValid_Grp validar_pg();
}
