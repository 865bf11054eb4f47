package fme;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer de células alinhado à direita (valores)
 */
class DefaultTableCellRenderer_RIGTH extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = 1L;

	DefaultTableCellRenderer_RIGTH()
	{
		super();
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
}
