/*
 * Draws a boxed key with one row per UserFunction curve: label text on the left, then a two-pixel
 * line in that curve's colour placed after the widest label. Layout is built on first paint from
 * the bounds the parent assigned.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * グラフの内容を示す凡例を出す．
 */
class Legend extends Canvas{
	private static final int GRAPH_SAMPLE_LENGTH=20;
	private int canvasWidth;
	private int canvasHeight;
	private static final int CANVAS_SPACE = 5;
	private MyRectangle displaySize;
	public Legend(){
		setBackground(Color.white);
		setSize(100,100);
	}
	private Font labelFont = new Font("TimesRoman",Font.BOLD,12);
	private boolean init=false;
  public void init(){
		if(init) return;
  	Rectangle rec = getBounds();
  	setSize(rec.width,rec.height);
  	canvasWidth=rec.width;
  	canvasHeight=rec.height;
  	//サイズを仮置き．  
  	//余白を上下左右にCANVAS_SPACEずつとる
		displaySize = new MyRectangle(CANVAS_SPACE,CANVAS_SPACE,rec.width - CANVAS_SPACE*2,rec.height - CANVAS_SPACE*2);
		repaint();
		init=true;
	}
	public void paint(Graphics g){
  	if(!init){
  		init();
  	}
		int nFunc = UserFunction.getNFunc();
		g.setColor(Color.black);
		g.drawRect(0,0,canvasWidth-1,canvasHeight-1);
		int ySpan=0;
		try{
		// Rows are equal slices of the inset height, e.g. 120 px bounds leave 110 px, so 4 curves
		// get 27 px each; zero curves divides by zero and exits.
		ySpan = displaySize.height / nFunc;
		}catch(Exception e){
			System.out.println("UserFunction.getNFunc() return 0!");
			System.exit(1);
		}
		g.setColor(Color.black);
		g.setFont(labelFont);
		FontMetrics fMet = g.getFontMetrics();
		int x0 = displaySize.x0;
		// The baseline is the row centre lowered by a third of the font height; the sample lines
		// below use the bare centre.
		int y0 = displaySize.y0 + ySpan/2 + fMet.getHeight()/3 ;
		int maxStringLength = 0;
		for(int i=1;i<=nFunc;i++){
			String str = UserFunction.getLabel(i);
			g.drawString(str,x0,y0);
			int strLen = fMet.stringWidth(str);
			if(maxStringLength < strLen) maxStringLength = strLen; 
			y0 += ySpan;
		}
		//線の長さ20
		x0 = maxStringLength + CANVAS_SPACE *2;
		y0 = displaySize.y0+ySpan/2 ;
		int x1 = x0 + GRAPH_SAMPLE_LENGTH;
		int y1 = y0;
		Color[] graphColor = UserFunction.getGraphColor();
		for(int i=1;i<=nFunc;i++){
			g.setColor(graphColor[i]);
			g.drawLine(x0,y0,x1,y1);
			g.drawLine(x0,y0+1,x1,y1+1);
			y0 += ySpan;
			y1 = y0;
		}
	}
}
