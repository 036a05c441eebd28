/*
 * Collects the operation description: three free-text pages for objectives, investment
 * justification and introduction, plus five yes/no answers, p1 to p5, on the introduction page.
 * The constructor builds the fields only if all three pages exist. validar checks the objectives
 * and justification texts, but only the one whose page is currently shown. validar2 checks the
 * introduction page: each of the five answers must be given, a justification text is needed once
 * any answer is "1", and the text may not exceed 10000 characters.
 */
package fme;

class CBRegisto_DescInd extends CBRegisto {

    CBRegisto_DescInd() {
        tag = "DescInd";

        Frame_Texto1B_2 P1 = (Frame_Texto1B_2) fmeFrame.Paginas.getPage("txt_proj_objectivos");
        if (P1 == null) {
            // Any missing page leaves the record unstarted with no fields, even if the earlier
            // pages were found.
            return;
        }
        Frame_Texto1B_2 P2 = (Frame_Texto1B_2) fmeFrame.Paginas.getPage("txt_proj_fundamentacao");
        if (P2 == null) {
            return;
        }
        Frame_Texto1B_4 P3 = (Frame_Texto1B_4) fmeFrame.Paginas.getPage("txt_proj_introducao");
        if (P3 == null) {
            return;
        }

        started = true;

        // All five options share the same two values. Each option gets the page's s and n
        // checkboxes as components and its own d checkbox as dummy.
        String[] opt2 = new String[]{"1", "0"};
        CHCampo_Opt p1 = new CHCampo_Opt("p1", opt2, this);
        p1.addComponent(P3.jCheckBox_p1s);
        p1.addComponent(P3.jCheckBox_p1n);
        p1.dummy = P3.jCheckBox_p1d;
        Campos.add(p1);
        CHCampo_Opt p2 = new CHCampo_Opt("p2", opt2, this);
        p2.addComponent(P3.jCheckBox_p2s);
        p2.addComponent(P3.jCheckBox_p2n);
        p2.dummy = P3.jCheckBox_p2d;
        Campos.add(p2);
        CHCampo_Opt p3 = new CHCampo_Opt("p3", opt2, this);
        p3.addComponent(P3.jCheckBox_p3s);
        p3.addComponent(P3.jCheckBox_p3n);
        p3.dummy = P3.jCheckBox_p3d;
        Campos.add(p3);
        CHCampo_Opt p4 = new CHCampo_Opt("p4", opt2, this);
        p4.addComponent(P3.jCheckBox_p4s);
        p4.addComponent(P3.jCheckBox_p4n);
        p4.dummy = P3.jCheckBox_p4d;
        Campos.add(p4);
        CHCampo_Opt p5 = new CHCampo_Opt("p5", opt2, this);
        p5.addComponent(P3.jCheckBox_p5s);
        p5.addComponent(P3.jCheckBox_p5n);
        p5.dummy = P3.jCheckBox_p5d;
        Campos.add(p5);

        Campos.add(new CHCampo_TextArea("txt_proj_objectivos", P1.getJTextArea_Txt(), this));
        Campos.add(new CHCampo_TextArea("txt_proj_fundamentacao", P2.getJTextArea_Txt(), this));
        // Each text area is named after its page tag, which is the same string that validar
        // compares with getTag().
        Campos.add(new CHCampo_TextArea("txt_proj_introducao", P3.getJTextArea_Txt(), this));

    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização da Operação");
        }

        // The checks depend on fmeFrame.Paginas.getTag(), so a text left empty on another page
        // raises no message here.
        if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_objectivos")) {
            if (getByName("txt_proj_objectivos").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("txt_proj_objectivos", "Descrição de Objectivos - %o"));
            }
        }

        if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_fundamentacao")) {
            if (getByName("txt_proj_fundamentacao").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("txt_proj_fundamentacao", "Fundamentação dos Investimentos - %o"));
            }
        }

        // Length is counted in Java chars of the value v, so a text of 10001 chars fails and one
        // of exactly 10000 passes.
        if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_objectivos") && getByName("txt_proj_objectivos").v.length() > 10000) {
            err_list.add_msg(new CHValid_Msg("txt_proj_objectivos", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
        }
        if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_fundamentacao") && getByName("txt_proj_fundamentacao").v.length() > 10000) {
            err_list.add_msg(new CHValid_Msg("txt_proj_fundamentacao", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
        }

        return err_list;
    }

    CHValid_Grp validar2(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização da Operação");
        }

        // When another page is shown, the given or newly created list is returned without any
        // message added.
        if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_introducao")) {

            // For example, p1 "0", p2 "1" and an empty introduction text give one message; with
            // all five answers at "0", the text stays optional.
            if ((((getByName("p1").v.equalsIgnoreCase("1") || getByName("p2").v.equalsIgnoreCase("1") || getByName("p3").v.equalsIgnoreCase("1") || getByName("p4").v.equalsIgnoreCase("1") || getByName("p5").v.equalsIgnoreCase("1")))) && getByName("txt_proj_introducao").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("txt_proj_introducao", "Justificar as opções escolhidas - %o"));
            }

            // An empty value means the question is unanswered. Each unanswered question adds its
            // own message, so up to five can appear.
            if (getByName("p1").v.equalsIgnoreCase("")) {
                err_list.add_msg(new CHValid_Msg("p1", "O projecto prevê a introdução de novos produtos - %o"));
            }
            if (getByName("p2").v.equalsIgnoreCase("")) {
                err_list.add_msg(new CHValid_Msg("p2", "O projecto prevê a introdução de novos processos - %o"));
            }
            if (getByName("p3").v.equalsIgnoreCase("")) {
                err_list.add_msg(new CHValid_Msg("p3", "O projecto prevê a introdução de novas tecnologias - %o"));
            }
            if (getByName("p4").v.equalsIgnoreCase("")) {
                err_list.add_msg(new CHValid_Msg("p4", "Outros indicadores (1) - %o"));
            }
            if (getByName("p5").v.equalsIgnoreCase("")) {
                err_list.add_msg(new CHValid_Msg("p5", "Outros indicadores (2) - %o"));
            }

            if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_objectivos") && getByName("txt_proj_objectivos").v.length() > 10000) {
                err_list.add_msg(new CHValid_Msg("txt_proj_objectivos", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
            }
            if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_fundamentacao") && getByName("txt_proj_fundamentacao").v.length() > 10000) {
                err_list.add_msg(new CHValid_Msg("txt_proj_fundamentacao", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
            }
            if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_introducao") && getByName("txt_proj_introducao").v.length() > 10000) {
                err_list.add_msg(new CHValid_Msg("txt_proj_introducao", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
            }

        }

        return err_list;
    }

}
