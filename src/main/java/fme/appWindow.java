/*
 * Contract for windows that refresh their own title on request.
 */
package fme;

interface appWindow {

  public void updateTitle();
  
}
