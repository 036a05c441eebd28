/*
 * Holds the single commitment checkbox of the other-documents page and requires it only while the
 * checkbox is shown. refresh has no body, so nothing is laid out here.
 */
package fme;

class CBRegisto_Doc2 extends CBRegisto {

    public String getPagina() {
        return "Doc2";
    }
    DocList mostra = null;
    Frame_Doc2 PAG = null;

    CBRegisto_Doc2() {
        tag = "Doc2";

        PAG = (Frame_Doc2) fmeFrame.Paginas.getPage("Doc2");
        if (PAG == null) {
            return;
        }

        started = true;

        refresh();

        String[] chk_v = new String[]{"1"};

        CHCampo_Opt visto = new CHCampo_Opt("visto", chk_v, this);
        visto.addComponent(PAG.getJCheckBox_Visto());
        visto.dummy = PAG.jCheckBox_VistoClear;
        Campos.add(visto);
    }

    void refresh() {
        return;
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Outros Documentos");
        }

        CHCampo_Opt opt = (CHCampo_Opt) getByName("visto");
        // Only the visibility of the first attached component is tested; when it is hidden, an
        // empty option raises no message.
        if (opt != null && opt.jcomps.elementAt(0).isVisible()) {
            if (opt.isEmpty()) {
                err_list.add_msg(new CHValid_Msg("visto", "O Promotor compromete-se a manter... - %o"));
            }
        }

        // extract runs after the check, whatever its outcome.
        extract();
        return err_list;
    }
}
