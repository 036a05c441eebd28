/*
 * Builds the main window: a list of page captions beside a desktop pane that shows one page at a
 * time, plus File, Page and Help menus. pagina registers the pages in order in Load. Paginas keeps
 * the tag of the page shown as static state, which the pages read for captions, clearing and
 * validation. Selecting a list entry calls Paginas.show, which records the tag and has mostrar
 * swap that page in and bring the list back in line. The menu actions then act on the page shown
 * through Pagina_Base.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The program's window: the list of pages on the left, the page shown on the right, and the
 * actions that the pages offer.
 */
public class fmeFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	static {
		// the labels that set no font fit their bounds in plain type
		UIManager.put("swing.boldMetal", Boolean.FALSE);
	}

	// a narrow face that Debian's JRE brings (Dialog where it is missing): the pages' bounds hold their texts
	static Font letra = new Font("DejaVu Sans Condensed", Font.PLAIN, 10);
	static Font letra_titulo = new Font("DejaVu Sans Condensed", Font.BOLD, 11);
	static Font letra_pequena = new Font("Dialog", Font.PLAIN, 9);

	/**
	 * Each icon is loaded at class start from an image file beside this class on the classpath.
	 */
	static ImageIcon copiarLinha = icone("copiarLinha.png");
	static ImageIcon subirLinha = icone("subirLinha.png");
	static ImageIcon novaLinha = icone("novaLinha.png");
	static ImageIcon inserirLinha = icone("inserirLinha.png");
	static ImageIcon apagarLinha = icone("apagarLinha.png");

	private static ImageIcon icone(String nome) {
		return new ImageIcon(fmeFrame.class.getResource(nome));
	}

	/**
	 * tag is the key every lookup uses. caption is the list text, in the "N - Título" form that
	 * _lib splits for printed headers and footers.
	 */
	static class Pagina {
		String tag, caption;
		public DefaultFrame frame;

		Pagina(String tag, String caption, DefaultFrame frame) {
			this.tag = tag;
			this.caption = caption;
			this.frame = frame;
		}
	}

	/**
	 * Registration order is list order: list index i is Load element i.
	 */
	static Vector<Pagina> Load = new Vector<Pagina>();
	/**
	 * Set by the constructor. Until it is set, Paginas.show only records the tag.
	 */
	static fmeFrame janela = null;

	static class Paginas {
		/**
		 * Tag of the page shown. Printing, clearing and validation read it, and fmeFrame.validar
		 * changes it for the length of its loop.
		 */
		static String tag = "";

		/**
		 * Linear search in which the first page with the tag wins. It returns null when no page
		 * has the tag.
		 */
		static Pagina get(String tag) {
			for (Pagina p : Load)
				if (p.tag.equals(tag)) return p;
			return null;
		}

		static DefaultFrame getPage(String tag) {
			Pagina p = get(tag);
			return p == null ? null : p.frame;
		}

		static String getTag() {
			return tag;
		}

		static String getCaption() {
			return getCaption(tag);
		}

		// a name that is no page's gives the caption of the page shown
		static String getCaption(String t) {
			Pagina p = get(t);
			return p != null ? p.caption : get(tag) != null ? get(tag).caption : "";
		}

		static void show(String t) {
			// The tag is set before mostrar runs, so that mostrar's list check finds this page.
			tag = t;
			DefaultFrame f = getPage(t);
			// A Frame_Intervencoes page gets on_show before it is displayed.
			if (f instanceof Frame_Intervencoes) ((Frame_Intervencoes) f).on_show();
			if (janela != null) janela.mostrar(f);
		}
	}

	private JDesktopPane desktop = new JDesktopPane();
	private JList lista;

	private static void pagina(String tag, String caption, DefaultFrame f, String... params) {
		HashMap<String, String> p = new HashMap<String, String>();
		// params alternate between key and value. ("DESIGN", "x", "SUBDESIGN", "y") gives two
		// entries, and an odd count throws on params[i + 1].
		for (int i = 0; i < params.length; i += 2)
			p.put(params[i], params[i + 1]);
		f.set_params(p);
		// set_params runs once per page, before the page is registered.
		Load.add(new Pagina(tag, caption, f));
	}

	public fmeFrame() {
		super("Formulário Electrónico de Candidatura - Acção 1.3.1");
		janela = this;
		pagina("IdPromotor", "1 - Identificação do Promotor", new Frame_IdPromotor());
		pagina("Operacao", "2 - Dados Gerais da Operação", new Frame_Operacao());
		pagina("LocInv", "3 - Localização dos Investimentos", new Frame_LocInv());
		pagina("LocInter", "4 - Locais de Intervenção", new Frame_LocInter());
		pagina("Desp_Esp", "5 - Despesas Específicas de Tipologias", new Frame_Desp_Esp());
		pagina("Intervencoes", "6 - Caracterização das Intervenções", new Frame_Intervencoes());
		pagina("Financ", "7 - Estrutura de Financiamento", new Frame_Financ());
		pagina("txt_proj_objectivos", "8 - Objectivos", new Frame_Texto1B_2(), "TITULO", "   CARACTERIZAÇÃO DA OPERAÇÃO",
				"DESIGN", "Objectivos do Projecto", "SUBDESIGN", "Descreva os objectivos da operação (até 10000 caracteres)");
		pagina("txt_proj_fundamentacao", "9 - Fundamentação dos Investimentos", new Frame_Texto1B_2(), "TITULO", "   CARACTERIZAÇÃO DA OPERAÇÃO",
				"DESIGN", "Fundamentação dos Investimentos", "SUBDESIGN", "Justifique os investimentos propostos (até 10000 caracteres)");
		pagina("txt_proj_introducao", "10 - Inovação", new Frame_Texto1B_4(), "TITULO", "   CARACTERIZAÇÃO DA OPERAÇÃO",
				"DESIGN", "Carácter Inovador do Projecto", "SUBDESIGN", "Responda às questões e justifique as opções escolhidas");
		pagina("Rentab", "11 - Rentabilidade", new Frame_Rentab());
		pagina("Doc1", "12 - Elementos a Remeter", new Frame_Doc1());
		pagina("Doc2", "13 - Outros Documentos", new Frame_Doc2());
		// CBData.init runs only after every page has been built and registered.
		CBData.init();

		Vector<String> captions = new Vector<String>();
		for (Pagina p : Load)
			captions.add(p.caption);
		lista = new JList(captions);
		lista.setFont(letra);
		lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lista.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips the intermediate events of a drag, and the -1 index of an empty selection.
				if (!e.getValueIsAdjusting() && lista.getSelectedIndex() >= 0) Paginas.show(Load.elementAt(lista.getSelectedIndex()).tag);
			}
		});
		JScrollPane sp = new JScrollPane(desktop);
		sp.getVerticalScrollBar().setUnitIncrement(18);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(lista), sp);
		split.setDividerLocation(250);
		getContentPane().add(split, BorderLayout.CENTER);
		setJMenuBar(menu());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(960, 740);
		// Fires the listener, which shows the first page.
		lista.setSelectedIndex(0);
	}

	void mostrar(DefaultFrame f) {
		// Only one page sits on the desktop at a time.
		desktop.removeAll();
		((BasicInternalFrameUI) f.getUI()).setNorthPane(null);
		Dimension d = f.getPreferredSize();
		f.setBounds(0, 0, d.width, d.height);
		// The desktop takes the page's size, so the scroll pane around it can reach the whole
		// page.
		desktop.setPreferredSize(d);
		desktop.add(f);
		f.setVisible(true);
		desktop.revalidate();
		desktop.repaint();
		int i = Load.indexOf(Paginas.get(Paginas.tag));
		// Brings the list in line when the page was shown some other way, such as after a file is
		// opened. The check ends the loop: setting the index fires the listener, which calls show
		// and comes back here with the index now equal.
		if (lista.getSelectedIndex() != i) lista.setSelectedIndex(i);
	}

	private Pagina_Base atual() {
		return (Pagina_Base) Paginas.getPage(Paginas.getTag());
	}

	// every page's checks, each page validated as the page shown
	static CHValid_Grp validar() {
		String shown = Paginas.tag;
		CHValid_Grp all = new CHValid_Grp("Validação do formulário");
		try {
			for (Pagina p : Load) {
				// For page 9 the tag becomes txt_proj_fundamentacao, so that Frame_Texto1B_2
				// instance picks its own caption.
				Paginas.tag = p.tag;
				all.add_grp(((Pagina_Base) p.frame).validar_pg());
			}
		} finally {
			// Restores the shown tag even when a page's check throws.
			Paginas.tag = shown;
		}
		return all;
	}

	private JMenuItem item(JMenu m, String texto, ActionListener a) {
		JMenuItem i = new JMenuItem(texto);
		i.addActionListener(a);
		m.add(i);
		return i;
	}

	private JFileChooser ficheiro() {
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new FileNameExtensionFilter("Formulário (*.xml)", "xml"));
		return fc;
	}

	private JMenuBar menu() {
		JMenuBar mb = new JMenuBar();
		JMenu f = new JMenu("Ficheiro");
		item(f, "Abrir...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = ficheiro();
				if (fc.showOpenDialog(fmeFrame.this) != JFileChooser.APPROVE_OPTION) return;
				try {
					CBData.xml_read(fc.getSelectedFile());
					// Shows the current page again so that it reflects the loaded data.
					Paginas.show(Paginas.tag);
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(fmeFrame.this, "Não foi possível abrir o ficheiro: " + ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		item(f, "Gravar...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = ficheiro();
				if (fc.showSaveDialog(fmeFrame.this) != JFileChooser.APPROVE_OPTION) return;
				File x = fc.getSelectedFile();
				// Adds the extension when it is missing: "form" becomes "form.xml", while "a.XML"
				// is kept as it is.
				if (!x.getName().toLowerCase().endsWith(".xml")) x = new File(x.getPath() + ".xml");
				try {
					CBData.xml_write(x);
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(fmeFrame.this, "Não foi possível gravar o ficheiro: " + ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		item(f, "Imprimir página...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Acts on the page whose tag Paginas holds.
				atual().print_page();
			}
		});
		item(f, "Sair", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		JMenu p = new JMenu("Página");
		item(p, "Validar formulário", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CHValid_Grp g = validar();
				// Not modal, so the form stays usable while the report is open.
				JDialog d = new JDialog(fmeFrame.this, "Validação", false);
				// With no errors the dialog shows a fixed message instead of the group's text.
				JTextArea t = new JTextArea(g.count() == 0 ? "Sem erros de validação." : g.toString());
				t.setEditable(false);
				t.setFont(letra);
				d.add(new JScrollPane(t));
				d.setSize(700, 500);
				d.setLocationRelativeTo(fmeFrame.this);
				d.setVisible(true);
			}
		});
		item(p, "Limpar página", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The page is cleared only when the user answers Yes.
				if (JOptionPane.showConfirmDialog(fmeFrame.this, "Limpar os dados desta página?", "Limpar", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					atual().clear_page();
			}
		});
		JMenu a = new JMenu("Ajuda");
		item(a, "Acerca...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new fmeAcerca();
			}
		});
		mb.add(f);
		mb.add(p);
		mb.add(a);
		return mb;
	}

	public static void main(String[] args) {
		// Builds the window on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new fmeFrame().setVisible(true);
			}
		});
	}
}
