/*
 * Builds a fixed-position AWT form around a GraphCanvas plot and a Legend, and runs either as an
 * applet or, through main, inside a Frame. init reads the y-auto flags and the curve count from
 * PARAM values, hands the count to UserFunction, then pushes the text-field inputs through
 * setCurrentValue. The update button repeats setCurrentValue, has the canvas recompute every curve
 * and repaints it. Bad input or an infinite y bound is reported in a MyDialog rather than thrown.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 Applet内で関数のグラフを表示するためのアプレット．
 <p>
 使用方法
 <dl>
 <dt>PARAM
 <dd>YMINI_AUTO, YMAX_AUTO は 1 で y 軸の自動調整，GRAPHNUM はグラフの本数
 <p>
 */
public class Graph extends Applet{
	private static final boolean DEV=false;
	/**
	 * Whole array goes to UserFunction.setParam, but this class only ever writes index 1, from the
	 * interval field.
	 */
	private double param[] = new double[31]; 
	Label label1 = new Label();
	TextField param1 = new TextField();
	Button submit = new Button();
	Legend legend1 = new Legend();
	GraphCanvas graphCanvas1 = new GraphCanvas();
	Label label2 = new Label();
	Label label13 = new Label();
	TextField xMax = new TextField();
	//------------アプレットの初期化---------
  public void init(){
		setLayout(null);
		setBackground(Color.white);
		setSize(551,616);
		label1.setText("投与間隔(hr)");
		add(label1);
		label1.setBounds(108,528,80,20);
		param1.setText("24");
		add(param1);
		param1.setBounds(192,528,80,20);
		submit.setLabel("更新");
		add(submit);
		submit.setBackground(Color.lightGray);
		submit.setBounds(108,504,80,20);
		add(legend1);
		legend1.setBounds(396,480,144,120);
		add(graphCanvas1);
		graphCanvas1.setBounds(84,24,408,408);
		label2.setText("グラフの縦軸は血中濃度（μg/L）、横軸は時間(hr)");
		add(label2);
		label2.setBounds(108,444,360,24);
		label13.setText("ｘ の最大値");
		add(label13);
		label13.setBounds(108,468,80,20);
		xMax.setText("120");
		add(xMax);
		xMax.setBounds(192,468,80,20);
		//端子のインスタンス化
		SymAction lSymAction = new SymAction();
		//端子の取り付け
		submit.addActionListener(lSymAction);
		boolean yMinAuto = false;
		boolean yMaxAuto = false;
		// getParameter gives null for an absent PARAM, and Integer.valueOf then throws
		// NumberFormatException out of init; any integer other than 1 leaves the flag false.
		if(Integer.valueOf(getParameter("YMINI_AUTO")).intValue()==1) {
			yMinAuto = true; 
		}
		if(Integer.valueOf(getParameter("YMAX_AUTO")).intValue()==1) {
			yMaxAuto = true; 
		}
		graphCanvas1.setYAuto(yMinAuto, yMaxAuto);
		// Starting y range 0..20; on an axis set to automatic, GraphCanvas.allCalc overwrites it
		// from computed values.
		double yMin=0,yMax=20;
		graphCanvas1.setYMinMaxValue(yMin,yMax);
		//各グラフをセット
		int nFunc = Integer.valueOf(getParameter("GRAPHNUM")).intValue();
		// Must be set before the canvas's first paint, since its init sizes the sample table from
		// getNFunc.
		UserFunction.setNFunc(nFunc);
		//値をセット
		setCurrentValue();
	}
	/**
	アプリケーションのエントリポイント
	*/
	public static void main(String args[]){
		Frame f =new Frame("Graph");
		Graph graph = new Graph();
		//アプレットの PARAM の代わり（y 軸は init の後でオプションから決める）
		graph.setStub(new java.applet.AppletStub(){
			// Answers GRAPHNUM with 4 and every other name with 1, so init turns both y-auto flags
			// on and the command line can switch them off afterwards.
			public String getParameter(String name){
				return name.equals("GRAPHNUM") ? "4" : "1";
			}
			public boolean isActive(){ return true; }
			public java.net.URL getDocumentBase(){ return null; }
			public java.net.URL getCodeBase(){ return null; }
			public java.applet.AppletContext getAppletContext(){ return null; }
			public void appletResize(int width, int height){}
		});
		graph.init();
		//yAutoのデフォルト値はtrue
		boolean yMinAuto = true;
		boolean yMaxAuto = true;
		double yMin = 0,yMax = 0;
		// Each flag takes the next argument as its value, e.g. "-yMinAuto 0 -yMin -5" fixes the
		// lower bound at -5 while yMax stays automatic; bounds not given stay 0.
		for(int i=0;i< args.length;i++){
			if(args[i].compareTo("-yMinAuto")==0){
				i++;
				if(i < args.length && Integer.valueOf(args[i]).intValue()==0) yMinAuto=false;
			}
			if(args[i].compareTo("-yMaxAuto")==0){
				i++;
				if(i < args.length && Integer.valueOf(args[i]).intValue()==0) yMaxAuto=false;
			}
			if(args[i].compareTo("-yMin")==0){
				i++;
				if(i < args.length) yMin = Double.valueOf(args[i]).doubleValue();
			}
			if(args[i].compareTo("-yMax")==0){
				i++;
				if(i < args.length) yMax = Double.valueOf(args[i]).doubleValue();
			}
		}
		graph.graphCanvas1.setYAuto(yMinAuto,yMaxAuto);
		graph.graphCanvas1.setYMinMaxValue(yMin,yMax);
		graph.start();
		f.add("Center",graph);
		f.setSize(551,616);
		f.show();
	}
	//入力値の整合性をチェックして各メンバにセットする
  public void setCurrentValue(){
  	try{
		//xの最大値入力チェック
		double max = Double.valueOf(xMax.getText()).doubleValue();
		double min = 0;
		// The x range always starts at 0, so a maximum of 0 or below is rejected, and returning
		// here leaves the canvas range and parameters as they were.
		if(max <= min){
			Frame f = MyUtil.getFrame(this);
			MyDialog myDialog = new MyDialog(f,"入力値エラー","x の最大値と最小値を入れ替えてください");
			myDialog.setSize(300,35);
			myDialog.setVisible(true);
			return;
		}
		graphCanvas1.setXMinMaxValue(min,max);	
		// Runs after the x range is stored, so if this text fails to parse the new x maximum is
		// kept anyway.
		param[1] = Double.valueOf(param1.getText()).doubleValue();
		UserFunction.setParam(param);
		}catch(NumberFormatException e){
			Frame f = MyUtil.getFrame(this);
			MyDialog myDialog = new MyDialog(f,"入力値エラー","正しい値を入力してください");
			myDialog.setSize(220,35);
			myDialog.setVisible(true);
		}
  }
	//--------入力値でグラフを再計算して再描画
	void submit_ActionPerformed(java.awt.event.ActionEvent event){
		// Even when setCurrentValue rejected the input, the curves are recomputed with the
		// previously stored values.
		setCurrentValue();
		// An overflow still lets the repaint below run with whatever bounds allCalc had reached.
		try{graphCanvas1.allCalc();}catch(MyOverFlowException e){
			Frame f = MyUtil.getFrame(this);
			String msg ="もう少し小さな値でお願いします．";
			MyDialog myDialog = new MyDialog(f,"すみません",msg);
			myDialog.setSize(250,35);
			myDialog.setVisible(true);
		}
		graphCanvas1.repaint();
	}
	//=========================================
	//アクションイベント端子
	//=========================================
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event){
			Object object = event.getSource();
			if (object == submit)
				submit_ActionPerformed(event);
		}
	}
}
