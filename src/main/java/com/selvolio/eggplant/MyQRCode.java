/*
 * Encodes the worker's name, plus the phone number when there is one, into a 300×300 QR bitmap and
 * shows it. The save button writes the bitmap to QR.png under the external storage's "data"
 * folder. The copy button puts ApiConfig.manageUrl followed by the encoded text on the clipboard.
 * Both buttons rely on qrBitmap and qrContent, which onCreate sets only when encoding succeeds.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.selvolio.eggplant.config.ApiConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/*
 * 我的二维码生成界面
 */

public class MyQRCode extends Activity implements View.OnClickListener {

	private ImageView qrImageView;
	private ImageView backButton;

	private Button saveQrButton;
	private Button copyQrButton;
	private Context context = this;
	
	/**
	 * Text built in onCreate. It is copied to qrContent only after the bitmap has been made.
	 */
	private String qrPayload = "";

	/**
	 * Stays null if encoding throws, and the save button checks for this.
	 */
	private Bitmap qrBitmap;  //二维码
	/**
	 * Remains "" when encoding fails, so the copy button then refuses to copy.
	 */
	private String qrContent = "";

	/**
	 * 用字符串生成二维码
	 * 
	 * @param str
	 * @return bitmap
	 * @throws WriterException
	 */
	public static Bitmap createQrBitmap(String str) throws WriterException {
		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		// Forces UTF-8, so non-ASCII names encode the same on every device.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

		// 图像数据转换，使用了矩阵转换
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, 300, 300, hints);
		// The size is read back from the matrix rather than assumed to be 300.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Entries start at 0, which is fully transparent ARGB. Light modules therefore come out
		// transparent, not white.
		int[] pixels = new int[width * height];
		// 按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// A true cell is a dark module. The array is filled row by row: with width 300,
				// the cell at x=5, y=2 goes to index 2*300+5 = 605.
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				}
			}
		}

		// ARGB_8888 keeps the alpha channel, so the transparent background survives.
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// 通过像素数组生成bitmap
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Returns true only when writing, flushing and closing the stream all finish without an
	 * exception.
	 */
	public boolean saveQrToFile(Bitmap bitmapQr) {
		boolean successful = false;
		// Any earlier QR.png is removed first; a missing "data" folder is created.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/data/", "QR.png");
		// Creates the "data" folder if it is missing, before the old file is checked.
		file.getParentFile().mkdirs();
		if (file.exists()) {
			file.delete();
		}

		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 has no effect.
			bitmapQr.compress(Bitmap.CompressFormat.PNG, 90, out); //把图片保存到文件
			out.flush();
			out.close();
			successful = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return successful;
	}
	
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_save_qr: // 保存二维码图片
			if (qrBitmap != null) { //如果二维码图片不为空
				if (saveQrToFile(qrBitmap)) {
					Toast.makeText(context, "二维码保存成功", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(context, "二维码保存失败", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(context, "没有二维码，无法保存", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.btn_copy_qr: // 复制链接到剪切板
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //剪贴
			// Null or "" means encoding failed in onCreate. For the name "Li" and phone "555", the
			// clipboard gets manageUrl followed by "Li,555".
			if (qrContent != null && !qrContent.equals("")) {
				cmb.setText(ApiConfig.manageUrl + qrContent);
				Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "没有二维码，无法复制", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}

	}

    @Override
	public void onPause() { 
		super.onPause();
		ActivityTracker.onPause(this);
	}


	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code);
		saveQrButton = (Button) findViewById(R.id.btn_save_qr);
		copyQrButton = (Button) findViewById(R.id.btn_copy_qr);
		qrImageView = (ImageView) findViewById(R.id.iv_qr);
		
		saveQrButton.setOnClickListener(this);
		copyQrButton.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		//设定上下文到全局变量
		ExitApplication.getInstance().setContext(context);
		// The profile is read after this registration. Only getWorkerName and getTel are used.
		ExitApplication.getInstance().addActivity(this);
		
		String name = ExitApplication.getInstance().getUserInfo().getWorkerName();	//用户姓名
		String phone = ExitApplication.getInstance().getUserInfo().getTel();	//电话号码
		
		try{
			// A null or empty phone encodes the name alone. Otherwise the name and phone are
			// joined with a comma.
			if(phone == null || phone.equals("")){
				qrPayload = name; //只显示姓名
			}else{
				qrPayload = name + "," + phone; //显示姓名＋号码
			}
			// If this throws, qrBitmap stays null and qrContent stays "", and the image view is
			// left empty.
			qrBitmap = createQrBitmap(qrPayload);
			qrImageView.setImageBitmap(qrBitmap);
			qrContent = qrPayload;
		}catch(WriterException e){
			e.printStackTrace();
		}
	}

}
