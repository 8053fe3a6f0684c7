// Stands in for the chart library's chart view: a plain bar chart of the values it is given.
package lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class WidgetTracker extends View {
	private final double[] values;
	private final String[] labels;
	private final String series;
	private final String title;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WidgetTracker(Context context, double[] values, String[] labels, String series, String title) {
		super(context);
		this.values = values;
		this.labels = labels;
		this.series = series;
		this.title = title;
		float density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(12 * density);
		setMinimumHeight((int) (220 * density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float text = paint.getTextSize();
		float left = text, right = getWidth() - text, top = text * 3, bottom = getHeight() - text * 2;
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(title.length() > 0 ? title + "  " + series : series, left, text * 1.5f, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		double max = 0;
		for (double v : values)
			max = Math.max(max, v);
		if (values.length == 0 || right <= left)
			return;
		float slot = (right - left) / values.length;
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < values.length; i++) {
			float x = left + slot * i, h = max > 0 ? (float) (values[i] / max) * (bottom - top) : 0;
			paint.setColor(Color.rgb(0x33, 0x99, 0xcc));
			canvas.drawRect(x + slot * 0.15f, bottom - h, x + slot * 0.85f, bottom, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(labels[i], x + slot / 2, bottom + text * 1.3f, paint);
			if (values[i] != 0)
				canvas.drawText(String.valueOf(values[i]), x + slot / 2, bottom - h - text * 0.3f, paint);
		}
	}
}
