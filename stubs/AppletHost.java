/*
 アプレットのホスト（appletviewer）の代用（stand-in）．Java 17 には applet を動かすものがないため．
 ページの applet タグ（code, width, height）と param を読み，ページのフォルダからクラスを読み込み，
 param を答える AppletStub を渡して init() と start() を呼び，タグの大きさの Frame に表示する．
 ブラウザのほかの働きはない．
 使い方: java stubs/AppletHost.java target/classes/Graph.html
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub{
	private final Map<String,String> params = new HashMap<String,String>();
	private URL base;

	public static void main(String args[]) throws Exception{
		File page = new File(args[0]).getAbsoluteFile();
		String html = new String(Files.readAllBytes(page.toPath()),"UTF-8");
		AppletHost host = new AppletHost();
		host.base = page.getParentFile().toURI().toURL();
		Matcher tag = Pattern.compile("<applet([^>]*)>",Pattern.CASE_INSENSITIVE).matcher(html);
		if(!tag.find()) throw new IllegalArgumentException("no applet tag in " + page);
		Matcher param = Pattern.compile("<param([^>]*)>",Pattern.CASE_INSENSITIVE).matcher(html);
		while(param.find()) host.params.put(attribute(param.group(1),"name"),attribute(param.group(1),"value"));
		String code = attribute(tag.group(1),"code").replaceAll("\\.class$","");
		Applet applet = (Applet)new URLClassLoader(new URL[]{host.base}).loadClass(code).getDeclaredConstructor().newInstance();
		applet.setStub(host);
		applet.init();
		applet.start();
		Frame f = new Frame(code);
		f.add("Center",applet);
		f.setSize(Integer.parseInt(attribute(tag.group(1),"width")),Integer.parseInt(attribute(tag.group(1),"height")));
		f.setVisible(true);
	}
	//タグの属性の値（なければ null）
	static String attribute(String attributes, String name){
		Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"?([^\"\\s>]*)",Pattern.CASE_INSENSITIVE).matcher(attributes);
		return m.find() ? m.group(1) : null;
	}
	public String getParameter(String name){ return params.get(name); }
	/**
	 * Always reports active, even before start(), whereas a browser or appletviewer marks an
	 * applet active only just before start().
	 */
	public boolean isActive(){ return true; }
	public URL getDocumentBase(){ return base; }
	public URL getCodeBase(){ return base; }
	/**
	 * No AppletContext is given here, while a real host supplies one.
	 */
	public AppletContext getAppletContext(){ return null; }
	/**
	 * The resize request is ignored; appletviewer would resize its window.
	 */
	public void appletResize(int width, int height){}
}
