/*
 * Mouse listener that forwards each click to the Frame_Amortizacoes given at construction, through
 * its jButton_AmortizacoesCalc_mouseClicked handler.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class P_Amortizacoes_jButton_AmortizacoesCalc_mouseAdapter extends java.awt.event.MouseAdapter {
        Frame_Amortizacoes adaptee;

        P_Amortizacoes_jButton_AmortizacoesCalc_mouseAdapter(Frame_Amortizacoes adaptee) {
            this.adaptee = adaptee;
        }
        public void mouseClicked(MouseEvent e) {
            adaptee.jButton_AmortizacoesCalc_mouseClicked(e);
        }
    }
