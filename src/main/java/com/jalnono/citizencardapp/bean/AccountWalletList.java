/*
 * Wraps a list of AccountWallet records under rows, stored by reference as given and null until
 * set.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class AccountWalletList extends Base {
    private List<AccountWallet> rows;

    public List<AccountWallet> getRows() {
        return rows;
    }

    public void setRows(List<AccountWallet> rows) {
        this.rows = rows;
    }
}
