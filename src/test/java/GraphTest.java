/*
 * Drives the whole program through its real AWT components. start runs Graph.main, finds the new
 * frame, and polls the canvas until its first calculation is done. press and pressShowsDialog send
 * the update button's action event and look for a showing MyDialog. field reads private state by
 * reflection. The applet test builds a Graph itself and gives it a proxy stub that answers page
 * parameters from a map.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 Graph.main（デスクトップ）とアプレットのページから始めて，各ジョブを確かめる．
 */
public class GraphTest{
	@After
	public void closeWindows(){
		// Disposing every window after each test stops frames and dialogs left by one test from
		// being found by the next test's window search.
		for(Window w : Window.getWindows()) w.dispose();
	}

	//main で始め，最初の描画でグラフが計算されるまで待つ
	static Graph start(String... args) throws Exception{
		Graph.main(args);
		Graph graph = null;
		for(Frame f : Frame.getFrames()){
			// Takes the applet as the first child of the showing frame titled "Graph". If several
			// match, the last one wins.
			if(f.isShowing() && f.getTitle().equals("Graph")) graph = (Graph)f.getComponent(0);
		}
		long end = System.currentTimeMillis() + 10000;
		while(!(Boolean)field(graph.graphCanvas1,"init") && System.currentTimeMillis() < end) Thread.sleep(50);
		return graph;
	}

	static Object field(Object o, String name) throws Exception{
		// getDeclaredField sees only fields declared in the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static double y(Graph graph, String name) throws Exception{
		return (Double)field(graph.graphCanvas1,name);
	}

	//更新ボタンを押す
	static void press(Graph graph){
		// Component.dispatchEvent handles the event on the calling thread, so the recalculation or
		// dialog exists when this returns.
		graph.submit.dispatchEvent(new ActionEvent(graph.submit,ActionEvent.ACTION_PERFORMED,"更新"));
	}

	//field に text を入れて更新を押し，msg の MyDialog が出ることを確かめる
	static MyDialog pressShowsDialog(Graph graph, TextField field, String text, String msg){
		field.setText(text);
		press(graph);
		for(Window w : Window.getWindows()){
			if(w instanceof MyDialog && w.isShowing()){
				// The dialog's message is read from its msg1 label.
				assertEquals(msg,((MyDialog)w).msg1.getText());
				return (MyDialog)w;
			}
		}
		throw new AssertionError("no dialog: " + msg);
	}

	static void ok(MyDialog dialog){
		dialog.okButton.dispatchEvent(new ActionEvent(dialog.okButton,ActionEvent.ACTION_PERFORMED,"OK"));
	}

	@Test
	public void startsWithFourAutoScaledCurvesOrAxesFixedByOptions() throws Exception{
		Graph graph = start();
		assertEquals(4,UserFunction.getNFunc());
		assertEquals(0.3,y(graph,"yMin"),1e-9);
		assertEquals(2.0,y(graph,"yMax"),1e-9);
		assertEquals(120.0,y(graph,"xMax"),0);
		// The first frame is disposed so that the second start picks the frame that uses the
		// options.
		closeWindows();
		// Options come as name-value pairs. A 0 for an auto flag fixes that end of the axis to the
		// given value.
		graph = start("-yMinAuto","0","-yMin","0","-yMaxAuto","0","-yMax","5");
		assertEquals(0.0,y(graph,"yMin"),0);
		assertEquals(5.0,y(graph,"yMax"),0);
	}

	@Test
	public void updateRecalculatesWithNewIntervalAndXMax() throws Exception{
		Graph graph = start();
		graph.param1.setText("12");
		graph.xMax.setText("240");
		press(graph);
		assertEquals(240.0,y(graph,"xMax"),0);
		assertEquals(3.0,y(graph,"yMax"),1e-9);
	}

	@Test
	public void wrongValueShowsDialogThatOkCloses() throws Exception{
		Graph graph = start();
		MyDialog dialog = pressShowsDialog(graph,graph.param1,"","正しい値を入力してください");
		ok(dialog);
		// isDisplayable being false shows that the dialog was disposed, not merely hidden.
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void xMaxNotAboveZeroShowsDialogThatClosingCloses() throws Exception{
		Graph graph = start();
		MyDialog dialog = pressShowsDialog(graph,graph.xMax,"0","x の最大値と最小値を入れ替えてください");
		dialog.dispatchEvent(new WindowEvent(dialog,WindowEvent.WINDOW_CLOSING));
		assertFalse(dialog.isDisplayable());
	}

	/**
	 * The timeout makes the test fail instead of hanging if the huge result blocks the program.
	 */
	@Test(timeout=20000)
	public void tooLargeResultShowsApologyAndProgramGoesOn() throws Exception{
		Graph graph = start();
		ok(pressShowsDialog(graph,graph.param1,"1e-300","もう少し小さな値でお願いします．"));
		graph.param1.setText("24");
		press(graph);
		// A yMax of 2.0 after interval 24 shows that the calculation works again after the
		// apology.
		assertEquals(2.0,y(graph,"yMax"),1e-9);
	}

	@Test
	public void appletPageParamsDecideYRange() throws Exception{
		for(String yMaxAuto : new String[]{"0","1"}){
			Map<String,String> params = new HashMap<String,String>();
			params.put("YMINI_AUTO","0");
			params.put("YMAX_AUTO",yMaxAuto);
			params.put("GRAPHNUM","4");
			Graph graph = new Graph();
			// The proxy answers each call with params.get of its first argument, which serves
			// getParameter lookups.
			graph.setStub((AppletStub)Proxy.newProxyInstance(AppletStub.class.getClassLoader(),
				new Class<?>[]{AppletStub.class},(proxy,method,args) -> params.get(args[0])));
			graph.init();
			// The canvas is initialised directly rather than through painting, as start waits for.
			graph.graphCanvas1.init();
			assertEquals(0.0,y(graph,"yMin"),0);
			// With yMax automatic the range ends at 2.0; with it fixed it ends at 20.0.
			assertEquals(yMaxAuto.equals("1") ? 2.0 : 20.0,y(graph,"yMax"),1e-9);
		}
	}
}
