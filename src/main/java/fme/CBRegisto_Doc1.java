/*
 * Drives the page of documents to send to the managing body. A DocList fills the page panel from
 * the Doc1 table, and a single commitment checkbox is required only while it is visible.
 */
package fme;

class CBRegisto_Doc1 extends CBRegisto {

    public String getPagina() {
        return "Doc1";
    }
    DocList mostra = null;
    Frame_Doc1 PAG = null;

    CBRegisto_Doc1() {
        tag = "Doc1";

        PAG = (Frame_Doc1) fmeFrame.Paginas.getPage("Doc1");
        if (PAG == null) {
            return;
        }

        started = true;

        String[] chk_v = new String[]{"1"};

        CHCampo_Opt visto = new CHCampo_Opt("visto", chk_v, this);
        visto.addComponent(PAG.getJCheckBox_Visto());
        visto.dummy = PAG.jCheckBox_VistoClear;
        Campos.add(visto);

        // refresh runs only after mostra is built, because it reads the height and notes of
        // mostra.
        mostra = new DocList(this, CTabelas.Doc1, PAG.getjPanel_Docs(), PAG.jLabel_ColunaFrame.getY(), 12, 616, 49);
        refresh();
    }

    void refresh() {
        mostra.refresh(PAG.ambito, PAG.jLabel_ColunaFrame.getY());
        // The notes are wrapped in html so the label renders their markup. The page is then
        // resized from the list height and the note count.
        PAG.jLabel_Notas.setText("<html>" + mostra.notas + "</html>");
        PAG.setComponentSize(mostra.height, mostra.n_notas);
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Elementos a remeter à Entidade Gestora");
        }

        CHCampo_Opt opt = (CHCampo_Opt) getByName("visto");
        if (opt != null && opt.jcomps.elementAt(0).isVisible()) {
            if (opt.isEmpty()) {
                err_list.add_msg(new CHValid_Msg("visto", "O Promotor compromete-se a apresentar... - %o"));
            }
        }

        extract();
        return err_list;
    }
}
