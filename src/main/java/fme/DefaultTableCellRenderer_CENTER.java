/*
 * Cell renderer that works as Swing's default table renderer except that the text is centred
 * horizontally.
 */
package fme;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer de células centrado
 */
class DefaultTableCellRenderer_CENTER extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = 1L;

	DefaultTableCellRenderer_CENTER()
	{
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
