/*
 * Plots each UserFunction curve as line segments over a grid inside a margin-inset rectangle, with
 * numeric labels at the ends and middle of both axes. The first paint runs init, which snaps the
 * plot area to whole grid cells, picks the sample count from its longer side, allocates the sample
 * table and runs allCalc. allCalc samples every curve once into keepY and, for automatic axes,
 * widens the y range to the samples and rounds it with yAdjust. paintGraph then maps the stored
 * samples to pixels without calling the functions again.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 グラフを出力するためのキャンバス．
 */
class GraphCanvas extends Canvas{
	private double xMin;
	private double xMax;
	private double yMin;
	private double yMax;
	private boolean yMinAuto;
	private boolean yMaxAuto;
	private int canvasWidth;
	private int canvasHeight;
	//グラフ左側の縦軸目盛り表示用の余白
	private static int leftSpace = 80;
	private static int rightSpace = 40;
	private static int upperSpace = 10;
	private static int lowerSpace = 20;
	private MyRectangle graphMainSize;
	private int xLineSpan;
	private int yLineSpan;
	private Font graphIndexFont;
	//ラインの本数
	private static int nLine = 10;
	//========================================================
	//表示上の問題から，グラフの表示点数は縦軸横軸どちらか大きい軸の
	//値にあわせる．
	//========================================================
	private static int nPoint;
	private boolean init=false;
	/**
	 * Rows are indexed by function number 1..nFunc (row 0 unused), with one column per sample
	 * point.
	 */
	private double[][] keepY;
	private double xSpan;
	{
		graphIndexFont = new java.awt.Font("TimesRoman",Font.BOLD,12);
	}
	public void allCalc() throws MyOverFlowException {
		int nFunc = UserFunction.getNFunc();
		//y軸の自動なら値をとっておく．
		//i=0は使用しないが，i=nFuncまで使う
		double xSpan = (xMax - xMin) / nPoint;
		// Automatic bounds are seeded from function1 at the x ends, so the range starts from fresh
		// values instead of the previous yMin/yMax.
		if(yMaxAuto) yMax = UserFunction.function1(xMax);
		if(yMinAuto) yMin = UserFunction.function1(xMin);
		for(int i=1;i<=nFunc;i++){
			//xMax,xMin,中点の処理も忘れずに
			calc(i,xMin);
			// The sample loop stops one step short of xMax, so the right end and the midpoint are
			// evaluated here to count toward automatic bounds; their results are not stored.
			calc(i,xMax);
			calc(i,(xMax+xMin)/2);
			double x=xMin;
			// keepY must already have nPoint columns from init; x advances by (xMax-xMin)/nPoint,
			// e.g. 0..120 over 370 points gives about 0.324 per step.
			for(int j=0;j<nPoint;j++){
				keepY[i][j] = calc(i,x);
				x += xSpan;
			}
		}
		//キャッチされなかった，桁数あふれを例外にする．
		if((float)yMin <= Float.NEGATIVE_INFINITY || (float)yMax >= Float.POSITIVE_INFINITY)
		throw new MyOverFlowException();
		//残りも自動の場合の処理
		if(yMaxAuto || yMinAuto){
			// Reached only if neither bound fits float range badly: a yMax of 1e39 becomes
			// Infinity as float and throws above instead of coming here.
			yAdjust();
		}
	}
	private double calc(int funcNo, double x){
		double y = UserFunction.function(funcNo,x);
		//一回の計算でyMax,yMinを決める．
		if(yMaxAuto && yMax<y) yMax = y;
		if(yMinAuto && y<yMin) yMin = y;
		return y;
	}
	private void drawGraphIndex(Graphics g){
		g.setFont(graphIndexFont);
		FontMetrics fMet = g.getFontMetrics();
		String yMinString = String.valueOf((float) yMin);
		String yMaxString = String.valueOf((float) yMax);
		String yMidString = String.valueOf((float) ((yMax + yMin) / 2));
		int yMinStringWidth = fMet.stringWidth(yMinString);
		//yAutoのときを考えて．
		if(leftSpace < yMinStringWidth) yMinStringWidth = leftSpace;
		int yMaxStringWidth = fMet.stringWidth(yMaxString);
		if(leftSpace < yMaxStringWidth) yMaxStringWidth = leftSpace;
		int yMidStringWidth = fMet.stringWidth(yMidString);
		if(leftSpace < yMidStringWidth) yMidStringWidth = leftSpace;
		int stringHeight = fMet.getHeight();
		// A quarter of the font height lowers each baseline so the text sits about centred on its
		// grid line; widths capped at leftSpace keep labels starting no more than 5 px left of the
		// canvas edge.
		g.drawString(yMinString,graphMainSize.x0-yMinStringWidth-5,graphMainSize.y1+stringHeight/4);
		g.drawString(yMaxString,graphMainSize.x0-yMaxStringWidth-5,graphMainSize.y0+stringHeight/4);
		g.drawString(yMidString,graphMainSize.x0-yMidStringWidth-5,(graphMainSize.y0+graphMainSize.y1)/2+stringHeight/4);
		String xMinString = String.valueOf((float) xMin);
		String xMaxString = String.valueOf((float) xMax);
		String xMidString = String.valueOf((float) ((xMax + xMin) / 2));
		int xMinStringWidth = fMet.stringWidth(xMinString);
		int xMaxStringWidth = fMet.stringWidth(xMaxString);
		int xMidStringWidth = fMet.stringWidth(xMidString);
		int y = graphMainSize.y1+15;
		g.drawString(xMinString,graphMainSize.x0-xMinStringWidth/2,y);
		g.drawString(xMaxString,graphMainSize.x1-xMaxStringWidth/2,y);
		g.drawString(xMidString,(graphMainSize.x1+graphMainSize.x0)/2 - xMidStringWidth/2,y);
	}
	public void init() throws MyOverFlowException  {
		if(init) return; 
		Rectangle rec = getBounds();
		setSize(rec.width,rec.height);
		canvasWidth=rec.width;
		canvasHeight=rec.height;
		// For the 408×408 canvas Graph uses this is 288×378; the spans below become 28 and 37, the
		// area shrinks to 280×370, and nPoint becomes 370.
		graphMainSize = new MyRectangle(this.leftSpace,
																			this.upperSpace,
																			rec.width-this.leftSpace-this.rightSpace,
																			rec.height-this.upperSpace-this.lowerSpace);
		//ラインの幅を計算し直す．（ここでnLineでキャンバスの幅を計算しなおす．）
		xLineSpan = graphMainSize.width / nLine;
		yLineSpan = graphMainSize.height / nLine;
		//線のギャップと整合するように領域を確定する．
		graphMainSize.changeSize(xLineSpan * nLine,yLineSpan * nLine);
		//長い方にあわせる．
		if(graphMainSize.height < graphMainSize.width) nPoint = graphMainSize.width;
		else nPoint = graphMainSize.height;
		int nFunc = UserFunction.getNFunc();
		//プロット長だけ，データをとっておく．
		//添え字を利用するために，getNFunc()+1の個数分だけデータを用意する．
		//未使用部分（ゼロ）があるが，そこは評価しないことで対応する．
		keepY = new double[nFunc+1][nPoint];
		allCalc();
		init=true;
	}
	public void paint(Graphics g){
		try{
		if(!init){
			init();
		}
		}catch(MyOverFlowException e){
			System.out.println(e);
			System.exit(1);
		}
		paintBackGround(g);
		paintGraph(g);
	}
	private void paintBackGround(Graphics g){
		Color oldColor = g.getColor();
		for(int i=0;i<=nLine;i++){
			g.setColor(Color.lightGray);
			g.drawLine(graphMainSize.x0+xLineSpan*i,graphMainSize.y0,graphMainSize.x0+xLineSpan*i,graphMainSize.y1);
			g.drawLine(graphMainSize.x0,graphMainSize.y0+yLineSpan*i,graphMainSize.x1,graphMainSize.y0+yLineSpan*i);				
		}
		g.setColor(Color.black);
		//境界線は2本描く．
		g.drawLine(graphMainSize.x0,graphMainSize.y0,graphMainSize.x0,graphMainSize.y1);		
		g.drawLine(graphMainSize.x0,graphMainSize.y1,graphMainSize.x1,graphMainSize.y1);		
		g.drawLine(graphMainSize.x0+1,graphMainSize.y0,graphMainSize.x0+1,graphMainSize.y1);
		g.drawLine(graphMainSize.x0,graphMainSize.y1-1,graphMainSize.x1,graphMainSize.y1-1);
		g.setColor(oldColor);
	}
	private void paintGraph(Graphics g){
		int nFunc = UserFunction.getNFunc();
		// Together with pointYSpan this maps a value v to y1 - (v-yMin)/(yMax-yMin)*height; e.g.
		// range 0..20 and height 370 put v=5 at 92 px above the bottom.
		double ySpan = (yMax - yMin)/nPoint;
		double pointXSpan = (double)graphMainSize.width / nPoint;
	  double pointYSpan = (double)graphMainSize.height / nPoint;
		Color oldColor = g.getColor();
		Color[] graphColor = UserFunction.getGraphColor();
		for(int i=1;i<=nFunc;i++){
			for(int j=0 ;j<nPoint-1;j++){
				//yMax,yMinを飛び越すものはなしにする．
				//0-nPoint-1までがデータ数で，i=0はからっぽ（評価しない）
				if((keepY[i][j] < yMin && keepY[i][j+1] < yMin) || (yMax < keepY[i][j] && yMax < keepY[i][j+1])) continue;
				int x0 = graphMainSize.x0+(int)(pointXSpan*j);
				int x1 = graphMainSize.x0+(int)(pointXSpan*(j+1));
				int y0 = graphMainSize.y1-(int)(((keepY[i][j] - yMin) / ySpan) * pointYSpan);
				int y1 = graphMainSize.y1-(int)(((keepY[i][j+1] - yMin) / ySpan) * pointYSpan);
				//yMaxAuto,yMinAuto のどちらかが false なら領域外は描かない．
				if(yMinAuto && yMaxAuto){
				}else{
					// With a fixed bound, segments wholly above or below the plot are dropped and
					// the rest clamped to its edges; with both bounds automatic nothing is
					// clamped.
					if((y0<graphMainSize.y0 && y1<graphMainSize.y0)||(graphMainSize.y1<y0 && graphMainSize.y1<y1)) continue;
					if(y0<graphMainSize.y0) y0=graphMainSize.y0;
					if(graphMainSize.y1<y0) y0=graphMainSize.y1;
					if(y1<graphMainSize.y0) y1=graphMainSize.y0;
					if(graphMainSize.y1<y1) y1=graphMainSize.y1;
				}
				g.setColor(graphColor[i]);
				g.drawLine(x0,y0,x1,y1);
			}
		}
		g.setColor(oldColor);
		drawGraphIndex(g);
	}
	public void setXMax(double xMax){
		this.xMax = xMax;
	}
	public void setXMin(double xMin){
		this.xMin = xMin;
	}
	public void setXMinMaxValue(double xMin, double xMax){
		this.xMin = xMin;
		this.xMax = xMax;
	}
	public void setYAuto(boolean yMinAuto, boolean yMaxAuto){
		this.yMinAuto = yMinAuto;
		this.yMaxAuto = yMaxAuto;
	}
	public void setYMinMaxValue(double yMin, double yMax){
		this.yMin = yMin;
		this.yMax = yMax;
	}
	//yMinAuto,yMaxAuto が true の軸の範囲を調整する．
	//破綻判定は，呼び出しもとで．
	public void yAdjust(){
		double yMaxAbs = Math.abs(yMax);
		double yMinAbs = Math.abs(yMin);
		// When one bound is at least ten times the other in size, only the larger is rounded and
		// the other becomes 0 or a tenth of it with opposite sign; e.g. yMax 37, yMin 2 gives 40
		// and 0.
		if((yMinAbs * 10) <= yMaxAbs){
			if(yMaxAuto) yMax = yAutoDecide(yMax,true);
			if(yMinAuto){
					if(yMin >= 0) yMin = 0;
					else yMin = -1 * yMax / 10;
			}
		}else if((yMaxAbs * 10) <= yMinAbs){
			if(yMinAuto) yMin = yAutoDecide(yMin,false);
			if(yMaxAuto){
				if(yMax <= 0) yMax = 0;
				else yMax = -1 * yMin / 10;
			}
		}else{
			if(yMaxAuto) yMax = yAutoDecide(yMax,true);
			if(yMinAuto) yMin = yAutoDecide(yMin,false);
		}
		// Equal bounds, e.g. every sample 0, would make ySpan zero in paintGraph, so each
		// automatic side moves out by 1.
		if(yMax == yMin ){
			if(yMaxAuto) yMax += 1;
			if(yMinAuto) yMin -= 1;
		}
	}
	/**
	 * Rounds to half steps of the leading digit, up when plus is true and down otherwise. 37
	 * scales to 3.7 with fig 1; key 0.7 exceeds 0.5, so it becomes 4, i.e. 40. For -37 with plus
	 * true, the rounding runs against the sign and gives -3.5, i.e. -35. Zero returns 0.
	 */
	public static double yAutoDecide(double inputValue,boolean plus){
		double retValue, key;
		//指数を保存しておく変数
		int fig=0;
		//絶対値をとっておく変数
		double inputValueAbs = Math.abs(inputValue);
		if(inputValueAbs >= 1){
			while(inputValueAbs > 10){//桁上げ
				inputValueAbs /= 10;
				++fig;
			}
		}else{
			while(inputValueAbs < 1 && inputValueAbs > 0){//「1<=inputValue<10」までの実数に変換
				inputValueAbs *= 10;
				--fig;
			}
		}
		if(inputValue > 0){
		// 正だったら
	 		retValue = inputValueAbs;
		}else{
			retValue = inputValueAbs * -1;
		}
		key = Math.abs(inputValueAbs - Math.floor(inputValueAbs)); 
		//小数点以下に目を向ける
		int sign = 1;
		if(!plus) sign = -1;
		if(key==0){
			retValue = (int)retValue;
		}else{
			if(sign * retValue > 0){
			//丸める向きと符号が同じとき
				if(key <= 0.5){
				//0.5刻みで丸める
					retValue = (int)retValue + 0.5 * sign;
				}else{
					retValue = (int)retValue + sign;
				}
			}else{
			//丸める向きと符号が逆のとき
				if(key <= 0.5){
					retValue = (int)retValue;
				}else{
					retValue = (int)retValue + 0.5 * sign * -1;
				}
			}
		}
		retValue = retValue*Math.pow(10,fig);
		return retValue;
	}
}
