// Stand-in for BGAQRCode-zbar (cn.bingoogolapple.qrcode), not served by any registry: the ZBar scanner view (see QRCodeView).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context) {
        this(context, null);
    }

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
