/*
 * Prints one component, scaled so that largura plus margem_x fills the printable width and cut
 * into horizontal slices, one slice per sheet. A page sets the public fields, calls start and
 * optionally scaleToWidth, then calls print_page. print_page hands comp to the printer job as its
 * Printable, so the job calls comp's print method, and each page forwards that call to print here.
 * During each sheet, the scroll panes that hold tables, and the panels around them, are widened if
 * asked; their sizes and scroll positions are put back once the sheet is painted.
 */
package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * Prints a page scaled to the paper width, over as many sheets as it takes, with a header and a
 * footer on each sheet.
 */
class CHPrint {
	/**
	 * Cast to Printable in print_page, so it must implement that interface.
	 */
	Component comp;
	/**
	 * The least extra width given to each table's scroll pane while a sheet is painted; 0 turns
	 * the widening off.
	 */
	int dx_expand = 0;
	/**
	 * Left shift of the content and extra width in the scale, in component pixels.
	 */
	int margem_x = 0;
	/**
	 * Added to the content height when counting sheets.
	 */
	int margem_y = 0;
	String header = "";
	String footer_medida = "";
	String footer_pag = "";
	String footer_promotor = "";
	/**
	 * The width, in component pixels, that is mapped onto the printable width.
	 */
	private int largura;

	CHPrint(Component comp) {
		this.comp = comp;
	}

	/**
	 * Must run before printing. Otherwise largura stays 0 and the scale rests only on margem_x.
	 */
	void start() {
		largura = comp.getWidth();
	}

	void scaleToWidth(int w) {
		largura = w;
	}

	/**
	 * For an internal frame, only the content pane is measured and painted, so its height sets the
	 * number of sheets.
	 */
	private Component conteudo() {
		return (comp instanceof JInternalFrame) ? ((JInternalFrame) comp).getContentPane() : comp;
	}

	// widens each scroll pane of a table by dx_expand, or by more where its viewport needs more to
	// show the whole table, and the panels holding it as much, keeping their sizes and scroll
	// positions to restore; gives how much x was widened
	private int alargar(Component x, Map<Component, Dimension> tamanhos, Map<JViewport, Point> vistas) {
		int dx = 0;
		// Only a scroll pane whose view is a table is widened directly. Any other container is
		// searched, and it grows by the largest widening found below it, so each enclosing panel
		// makes room.
		if (x instanceof JScrollPane && ((JScrollPane) x).getViewport().getView() instanceof JTable) {
			JViewport v = ((JScrollPane) x).getViewport();
			vistas.put(v, v.getViewPosition());
			// Example: dx_expand 30, a table 800 wide in a viewport 610 wide gives dx = max(30,
			// 190) = 190.
			dx = Math.max(dx_expand, v.getView().getWidth() - v.getWidth());
		} else if (x instanceof Container)
			for (Component f : ((Container) x).getComponents())
				dx = Math.max(dx, alargar(f, tamanhos, vistas));
		if (dx > 0) {
			// The size before widening is kept so that print can restore it.
			tamanhos.put(x, x.getSize());
			x.setSize(x.getWidth() + dx, x.getHeight());
			// Relayout so that the wider viewport shows more columns when printAll runs.
			x.validate();
		}
		return dx;
	}

	void print_page() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable((Printable) comp);
		// A cancelled dialog ends here without printing.
		if (!job.printDialog()) return;
		try {
			job.print();
		} catch (PrinterException e) {
			// Printer errors are reported in a dialog and are not rethrown.
			JOptionPane.showMessageDialog(null, "Erro ao imprimir: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	int print(Graphics g, PageFormat pf, int index) {
		Component c = conteudo();
		// Example: printable width 468, largura 672 and margem_x 10 give scale = 468 / 682 ≈
		// 0.686. The max with 1 avoids a division by zero.
		double scale = pf.getImageableWidth() / Math.max(largura + margem_x, 1);
		// The header and the footer each take 30 points of the sheet.
		int topo = 30, rodape = 30;
		// Content height per sheet in component pixels. Example: printable height 648 gives (648 −
		// 60) / 0.686 ≈ 857.
		double alto = (pf.getImageableHeight() - topo - rodape) / scale;
		int altura = c.getHeight() + margem_y;
		// Sheets stop once their top passes the content. Example: altura 1050 and alto 857 give
		// sheets 0 and 1; sheet 2 starts at 1714 and returns NO_SUCH_PAGE.
		if (index * alto >= altura) return Printable.NO_SUCH_PAGE;

		// Works on a copy, so the translations, clip and scale below leave g as it was.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setFont(new Font("SansSerif", Font.BOLD, 10));
		g2.drawString(header, 0, 15);
		g2.setFont(new Font("SansSerif", Font.PLAIN, 8));
		int y = (int) pf.getImageableHeight() - 10;
		g2.drawString(footer_medida, 0, y);
		// The shown page number is index + 1, centred roughly 30 points left of the middle.
		g2.drawString(footer_pag + " (" + (index + 1) + ")", (int) pf.getImageableWidth() / 2 - 30, y);
		// Right-aligned using the width of the string in the current 8-point font.
		g2.drawString(footer_promotor, (int) pf.getImageableWidth() - g2.getFontMetrics().stringWidth(footer_promotor), y);

		g2.translate(0, topo);
		// The clip is set before scaling, in sheet units, so the content cannot spill into the
		// footer.
		g2.clipRect(0, 0, (int) pf.getImageableWidth(), (int) (alto * scale));
		g2.scale(scale, scale);
		// After the scale, these offsets are in component pixels; −index × alto scrolls to this
		// sheet's slice.
		g2.translate(margem_x, -index * alto);
		Map<Component, Dimension> tamanhos = new HashMap<Component, Dimension>();
		Map<JViewport, Point> vistas = new HashMap<JViewport, Point>();
		// The widening is redone for every sheet and undone after it, so the screen layout is back
		// to normal between sheets.
		if (dx_expand > 0) alargar(c, tamanhos, vistas);
		c.printAll(g2);
		for (Map.Entry<Component, Dimension> e : tamanhos.entrySet()) {
			e.getKey().setSize(e.getValue());
			e.getKey().validate();
		}
		// Scroll positions are put back after the sizes have been restored.
		for (Map.Entry<JViewport, Point> e : vistas.entrySet())
			e.getKey().setViewPosition(e.getValue());
		g2.dispose();
		return Printable.PAGE_EXISTS;
	}
}
