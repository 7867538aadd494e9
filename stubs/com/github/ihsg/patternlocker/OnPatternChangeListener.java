// Stand-in for PatternLocker (com.github.ihsg.patternlocker), not served by any registry: told as a pattern is drawn; the
// lists hold the indices (0-8, row by row) of the cells passed, in order.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {

    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
