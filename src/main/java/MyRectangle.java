/**
 左上(x0,y0)，右下(x1,y1)と幅，高さを公開フィールドで持つ矩形．
 */

public class MyRectangle{

	public int x0;
	public int x1;
	public int y0;
	public int y1;
	public int width;
	public int height;
	/**
	 * Right and bottom edges come from origin plus size, e.g. (80,10,288,378) gives x1 368, y1
	 * 388.
	 */
	public MyRectangle(int x0,int y0,int width,int height){
		this.x0 = x0;
		this.x1 = x0 + width;
		this.y0 = y0;
		this.y1 = y0 + height;
		this.width = width;
		this.height = height;
	}
	/**
	 * Keeps the top-left corner and moves the far edges: changeSize(280,370) on that rectangle
	 * gives x1 360, y1 380.
	 */
	public void changeSize(int width,int height){
		this.width = width;
		this.height = height;
		this.x1 = this.x0 + width;
		this.y1 = this.y0 + height;		
	}
	
}
