// Stand-in for the lanriza security-keyboard SDK: the strength of the typed password. The app asks for 8-16
// characters mixing letters, digits and symbols and takes strength 7 (more than five characters of all three
// kinds) as strong; shorter or less mixed passwords rank lower, an empty one 0.
package cn.lanriza.keyboard.constant;

public enum PasswordStrength {
    PasswordEmpty(0),
    PasswordLenNotMoreThanFive(1),
    PasswordLenMoreThanFiveOneCharacterType(3),
    PasswordLenMoreThanFiveTwoCharacterType(5),
    PasswordLenMoreThanFiveIncludeAllCharacterType(7);

    private final int strength;

    PasswordStrength(int strength) {
        this.strength = strength;
    }

    public int getStrength() {
        return strength;
    }

    public static PasswordStrength of(CharSequence password) {
        if (password.length() == 0) {
            return PasswordEmpty;
        }
        if (password.length() <= 5) {
            return PasswordLenNotMoreThanFive;
        }
        boolean letter = false;
        boolean digit = false;
        boolean symbol = false;
        for (int i = 0; i < password.length(); i++) {
            char ch = password.charAt(i);
            if (Character.isLetter(ch)) {
                letter = true;
            } else if (Character.isDigit(ch)) {
                digit = true;
            } else {
                symbol = true;
            }
        }
        int kinds = (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0);
        return kinds == 3 ? PasswordLenMoreThanFiveIncludeAllCharacterType
                : kinds == 2 ? PasswordLenMoreThanFiveTwoCharacterType : PasswordLenMoreThanFiveOneCharacterType;
    }
}
