/*
 * Builds a fixed-position toolbar button with the PAS icon. On mouse press it opens a
 * CadastroConnection dialog over fmeApp.jScrollPane, unless CBData.T is non-empty or fmeComum.ON
 * is false.
 */
package fme;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

//-----------------------------------------------------------------------------------------------
//													CadastroButton
//-----------------------------------------------------------------------------------------------

class CadastroButton 
	extends JButton{

private static final long serialVersionUID = 1L;

CadastroButton(final int y){
	// Uses 35 by 37 as the default minimum and maximum size, so only y varies.
	this(35, 37, y);
	}

CadastroButton(final int width,final int height, final int y) {
	super();
	setIcon(new ImageIcon(fmeFrame.class.getResource("pas_icon.gif")));
	setToolTipText("Importar dados da PAS" );
	setMaximumSize(new Dimension(width,height));
	setMinimumSize(new Dimension(width,height));
	setMargin(new Insets(0,0,0,0));
	// The bounds stay 42 by 30 at x 525, whatever width and height are given.
	setBounds(525, y, 42, 30);
	setBackground(fmeComum.toolbarButtonBg);
	setBorder(fmeComum.toolbarButtonBorder);
	this.addMouseListener(
		new MouseAdapter(){
			public void mousePressed(MouseEvent me) {
				if(!CBData.T.equals("") || (!fmeComum.ON))
					return;
				CadastroConnection cadastro=new CadastroConnection();
				cadastro.showDialog(fmeApp.jScrollPane);
				}
			});
	}
}
