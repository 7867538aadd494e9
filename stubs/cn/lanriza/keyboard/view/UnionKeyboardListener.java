// Stand-in for the lanriza security-keyboard SDK (cn.lanriza.keyboard), which no registry serves: told of each key
// and of the keyboard showing and closing, with the text typed so far.
package cn.lanriza.keyboard.view;

public interface UnionKeyboardListener {

    void onShow(String plaintext);

    void onInput(String plaintext);

    void onInputFull(String plaintext);

    void onDelete(String plaintext);

    void onClear(String plaintext);

    void onConfirm(String plaintext);

    void onDismiss(String plaintext);
}
