package fme;

import java.awt.Rectangle;
import java.awt.print.Printable;
import java.util.HashMap;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Base of every page: a header label, its title and the print handler.
 */
public abstract class DefaultFrame extends JInternalFrame implements Printable {

	private static final long serialVersionUID = 1L;
	public JLabel jLabel_PAG = null;
	public String titulo = "";
	public CHPrint print_handler = null;

	// header text without the promoter's name
	public String get_text() {
		return titulo;
	}

	// the five row buttons at the top of a table's panel; the table is looked up on each click
	static void rowButtons(JPanel p, final Supplier<CBTabela> t) {
		ImageIcon[] icons = { fmeFrame.copiarLinha, fmeFrame.subirLinha, fmeFrame.novaLinha, fmeFrame.inserirLinha, fmeFrame.apagarLinha };
		String[] tips = { "Copiar Linha", "Trocar Linhas", "Nova Linha", "Inserir Linha", "Apagar Linha" };
		for (int i = 0; i < 5; i++) {
			final int a = i;
			JButton b = new JButton(icons[i]);
			b.setBorder(BorderFactory.createEtchedBorder());
			b.setToolTipText(tips[i]);
			b.setBounds(new Rectangle(437 + 40 * i, 11, 30, 22));
			b.addActionListener(e -> {
				CBTabela tab = t.get();
				switch (a) {
				case 0: tab.on_copy_row(); break;
				case 1: tab.on_up_row(); break;
				case 2: tab.on_add_row(); break;
				case 3: tab.on_ins_row(); break;
				default: tab.on_del_row();
				}
			});
			p.add(b, null);
		}
	}

	// a table as Frame_Financ builds it
	static JTable_Tip newTable(int w) {
		JTable_Tip t = new JTable_Tip(60, w);
		t.setRowHeight(18);
		t.setFont(fmeFrame.letra);
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return t;
	}

	// its scroll pane, under the panel's title and buttons
	static JScrollPane newScrollPane(int h) {
		JScrollPane s = new JScrollPane();
		s.setBounds(new Rectangle(14, 36, 610, h));
		s.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		s.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		s.setBorder(BorderFactory.createEtchedBorder());
		return s;
	}

	public void set_params(HashMap params) {
		if (params.get("TITULO") != null) {
			titulo = (String) params.get("TITULO");
			jLabel_PAG.setText(titulo);
		}
	}
}
