// Stand-in for the asta icon ad SDK's cell: a plain grey box where an icon ad would show.
package jp.maru.mrd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class IconCell extends View {

	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void addToIconLoader(IconLoader<?> loader) {
	}
}
