/*
 * Prepares a converted TrueType font for the UI. load picks file paths under the app files
 * directory, then either validates an existing converted file or starts a FontConvertTask that
 * converts the font and validates it when done. isFontValid runs a native check and an
 * expected-string comparison on the output file, and its result sets ready. getTypeface hands out
 * the converted Typeface only while ready is true and otherwise returns Typeface.DEFAULT. The
 * instance is a lazily created singleton whose fields are reset by every load call.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.etrump.jni.ETConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * 字体加载器。
 *
 * @ClassName: FontLoader
 * @Description: 字体加载器。字体未转换完成或校验失败时返回系统默认字体。
 */
public class FontLoader
{
	static FontLoader instance;
	/*
	 * 完整字体存放的相对路径，相对于context.getFilesDir()
	 */
	private static final String FULL_FONTS_DIR = "fulltype_fonts";
	private static final String TRUETYPE_FONTS_DIR = "truetype_fonts";
	private static final String FONT_SUFFIX = "_new.ttf";
	private static final String EXPECTED_MD5 = "7c9dc891ecc6efc97819b3ef3799f602";
	/**
	 * Passed as the key argument to both native check calls.
	 */
	public static final String nativeKey = "的一是在不了有和人这中大为上个国我以要他时来用们";
	
	private File fullFile;
	private File ttfFile;
	private String assetDir;
	private String assetName;
	/**
	 * The running conversion, kept so that a repeat load for the same source does not start a
	 * second one.
	 */
	private FontConvertTask loadTask = null;
	private boolean fromAssets = true;
	/*
	 * 是否使用hint
	 */
	private boolean useHinting = true;
	/*
	 * 构建TrueTypeFont时是否使用扩展标识
	 */
	private boolean extendedFlags = false;
	private boolean checkTtf = true;
	/*
	 * 是否校验md5
	 */
	private boolean verifyMd5 = true;
	private Typeface typeface;
	/**
	 * Set only from isFontValid, either in load or when a conversion finishes.
	 */
	private boolean ready = false;

	public static FontLoader getInstance()
	{
		if (instance == null)
			instance = new FontLoader();

		return instance;
	}

	public synchronized void load(Context context, String dir, String name) throws IOException
	{
		this.assetDir = dir;
		this.assetName = name;
		File fulltypedir = new File(context.getFilesDir(), FULL_FONTS_DIR);
		File ttfdir = new File(context.getFilesDir(), TRUETYPE_FONTS_DIR);

		fullFile = new File(fulltypedir, name);
		ttfFile = new File(ttfdir, name + FONT_SUFFIX);

		ttfdir.mkdirs();

		String from = fullFile.getPath();
		String to = ttfFile.getPath();

		// A repeat call for the same source while a conversion is running returns early; the path
		// match ignores case.
		if (loadTask != null
				&& AsyncTask.Status.RUNNING == loadTask.getStatus()
				&& from.equalsIgnoreCase( ((FontConvertTask)loadTask).getSourcePath() ) )
			return;

		if (ttfFile.exists())
		{
			// An invalid file is deleted and ready stays false; since the file is gone, the next
			// load call starts a fresh conversion.
			ready = isFontValid(context);

			if (!ready)
			{
				ttfFile.delete();
			}
		}
		else
		{
			// ready keeps its previous value here until onPostExecute validates the output.
			loadTask = new FontConvertTask(context, name, from, to);
			loadTask.execute();
		}
	}

	public Typeface getTypeface()
	{
		if (!ready)
			return Typeface.DEFAULT;
		else
		{
			// The Typeface is created once and cached; if creation fails, DEFAULT is cached and
			// later calls do not retry.
			if (typeface == null)
				try {
					typeface = Typeface.createFromFile(ttfFile);
				} catch (Exception e) {
					e.printStackTrace();
				}

			if (typeface == null)
				typeface = Typeface.DEFAULT;

			return typeface;
		}
	}

	/**
	 * Requires load to have set fullFile and ttfFile.
	 */
	public boolean isFontValid(Context context)
	{
		boolean valid;
		String from = fullFile.getPath();
		String to = ttfFile.getPath();
		// A local File for the output path, shadowing the field.
		File ttfFile = new File(to);

		if (!ttfFile.exists())
			return false;

		if (checkTtf)
		{
			// Flags start at 256; extendedFlags adds 4, and only the file-based check adds 2 for
			// hinting, e.g. 256|4|2 = 262.
			int flags = 256;

			if (extendedFlags) {
				flags |= 4;
			}

			if (fromAssets) {
				try {
					InputStream is = context.getAssets().open(assetDir + File.separator + assetName);
					// The buffer is sized by available() and filled with a single read of the
					// asset.
					byte[] buffer = new byte[is.available()];
					is.read(buffer);
					is.close();

					valid = ETConverter.a().native_check_ttf_ex(buffer, to, nativeKey, flags);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					valid = false;
				} catch (IOException e) {
					e.printStackTrace();
					valid = false;
				}
			} else {
				if (useHinting)
					flags |= 2;

				valid = ETConverter.a().native_check_ttf(from, to, nativeKey, flags);
			}
		}
		else
			valid = true;

		// Even a passing native check fails when the string ETConverter.a returns for the output
		// file is null or differs from EXPECTED_MD5.
		if (valid && verifyMd5)
		{
			String key = null;
			key = ETConverter.a(ttfFile);
			
			return !(key == null || EXPECTED_MD5 == null || !key.equals(EXPECTED_MD5));
		}

		return valid;
	}

	/**
	 * Background conversion; onPostExecute runs isFontValid on the UI thread and stores the
	 * outcome in ready.
	 */
	class FontConvertTask extends AsyncTask<Void, Integer, Long>
	{
		private Context context;
		private String assetName;
		private String sourcePath;
		private String targetPath;

		public FontConvertTask(Context context, String name, String src, String to)
		{
			this.context = context;
			this.assetName = name;
			this.sourcePath = src;
			this.targetPath = to;
		}
			
		@Override
		protected void onPreExecute()
		{

		}
		
		@Override
		protected Long doInBackground(Void... params)
		{
			return convertFont(params);
		}

		@Override
		protected void onPostExecute(Long result)
		{
			onFontConverted(result);
		}

		@Override
		protected void onCancelled()
		{

		}

		protected Long convertFont(Void... params)
		{
			long startTime = System.currentTimeMillis();

			// Conversion flags start at 16; only the file-based path adds 2 for hinting, giving
			// 18, and extendedFlags is not used here.
			int flags = 16;
			
			if (fromAssets) {
				try {
					// assetName here is this task's field, set from the name given to load, while
					// assetDir comes from the outer loader.
					InputStream is = context.getAssets().open(assetDir + File.separator + assetName);
					byte[] buffer = new byte[is.available()];			
					is.read(buffer);
					is.close();
					// Exceptions are only printed; the later validation decides whether the output
					// can be used.
					ETConverter.a().native_ftf2ttf_ex(buffer, targetPath, null, flags);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {

				if (useHinting)
					flags |= 2;

				ETConverter.a().native_ftf2ttf(sourcePath, targetPath, null, flags);
			}

			long endTime = System.currentTimeMillis();

			// Elapsed milliseconds, which onPostExecute passes on without reading.
			return endTime - startTime;
		}

		protected void onFontConverted(Long result)
		{
			ready = isFontValid(context);
		}

		public String getSourcePath()
		{
			return sourcePath;
		}
	}
}
