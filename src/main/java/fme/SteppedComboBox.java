package fme;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * ComboBox cuja lista (popup) pode ser mais larga do que a própria combo
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
class SteppedComboBox extends JComboBox
{
	private static final long serialVersionUID = 1L;

	private int popupWidth = 0;			// 0 = largura da combo
	private boolean abrir_popup = false;	// durante a abertura do popup

	SteppedComboBox()
	{
		super();
	}

	SteppedComboBox(ComboBoxModel model)
	{
		super(model);
	}

	SteppedComboBox(Object[] items)
	{
		super(items);
	}

	SteppedComboBox(Vector items)
	{
		super(items);
	}

	void setPopupWidth(int w)
	{
		popupWidth = w;
	}


	/* o popup calcula a sua largura com getSize() logo após este evento */
	public void firePopupMenuWillBecomeVisible()
	{
		abrir_popup = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				abrir_popup = false;
			}
		});
		super.firePopupMenuWillBecomeVisible();
	}

	public void firePopupMenuWillBecomeInvisible()
	{
		abrir_popup = false;
		super.firePopupMenuWillBecomeInvisible();
	}

	public Dimension getSize()
	{
		Dimension d = super.getSize();
		if (abrir_popup && popupWidth > d.width) d.width = popupWidth;
		return d;
	}
}
