/*
 * Registers the three financing total fields of the Financ page under the tag FinancR. It shows or
 * hides the field registered as totalCiva, together with its label, according to the page's
 * showIVA.
 */
package fme;

class CBRegisto_FinancInd extends CBRegisto {

    public String getPagina() {
        return "Financ";
    }
    Frame_Financ PAG = null;

    CBRegisto_FinancInd() {
        tag = "FinancR";

        PAG = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
        if (PAG == null) {
            return;
        }

        updateUI();

    }

    public void updateUI() {

        Campos.add(new CHCampo_Text("totalSiva", PAG.getJTextFieldTotalInv(), CFLib.VLD_VALOR_0, this));
        Campos.add(new CHCampo_Text("totalCiva", PAG.getJTextFieldTotalApoio(), CFLib.VLD_VALOR_0, this));
        Campos.add(new CHCampo_Text("totalApoio", PAG.getJTextFieldTotalAutoFinanc(), CFLib.VLD_VALOR_0, this));

        // The field and its label are hidden together and made visible again when showIVA is true,
        // so their state follows the flag on every call.
        if (!PAG.showIVA) {// so mostra o campo com IVA quando showIVA
            PAG.getJTextFieldTotalApoio().setVisible(false);
            PAG.jLabelTotalApoio.setVisible(false);
        } else {
            PAG.getJTextFieldTotalApoio().setVisible(true);
            PAG.jLabelTotalApoio.setVisible(true);

        }
    }

    /**
     * Field updates are ignored for every tag.
     */
    void on_update(String tag) {
    }

}
