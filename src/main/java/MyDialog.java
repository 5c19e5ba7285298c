/*
 * Message box with an OK button and one label, closed by the button or the window's close control,
 * both of which dispose it. Every constructor chains to the single-parent one that builds the
 * components and wires the listeners; the string variant sets the title and message. When the peer
 * is first created, addNotify enlarges the window by its insets and shifts the children, and
 * setVisible(true) centres it over its parent before showing.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class MyDialog extends Dialog{
	/**
	MyDialogの利用法は，アラームを出したいときのFrameを親にとるときは，
	<br> 
	MyDialog dialog = new MyDialog(getFrame(),"title","msg");
	<br>
	とすればよい．
	<br>
	親をとらない場合は，
	<br>
	MyDialog dialog = new MyDialog(new Frame(),"title","msg");
	<br>
	とすればよい．
	<br>
	*/
	boolean fComponentsAdjusted = false;
	Button okButton = new Button();
	Label msg1 = new Label();
	public MyDialog(Frame parent){
		super(parent);
		setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		setBackground(Color.lightGray);
		setSize(295,109);
		setVisible(false);
		okButton.setLabel("OK");
		add(okButton);
		okButton.setBackground(Color.lightGray);
		okButton.setBounds(106,5,31,23);
		msg1.setText("msg1");
		add(msg1);
		msg1.setBounds(142,5,46,23);
		setTitle("MyDialog");
		//ウィンドウイベント端子をインスタンス化
		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
	}
	
	public MyDialog(Frame parent,String title,String msg){
		this(parent);
		setTitle(title);
		msg1.setText(msg);
	}
	
	/**
	 * Chains through the boolean constructor, which applies modality after the base setup.
	 */
	public MyDialog(Frame parent,String title,boolean modal){
		this(parent,modal);
		setTitle(title);
	}
	
	public MyDialog(Frame parent,boolean modal){
		this(parent);
		setModal(modal);
	}

	static class SymWindow extends WindowAdapter{
		private MyDialog dialog;
		SymWindow(MyDialog dialog){
			this.dialog = dialog;
		} 
	
		public void windowClosing(WindowEvent event){
			Object object = event.getSource();
			if(object==dialog)
			dialog.MyDialog_WindowClosing(event);
		}
	}

	void MyDialog_WindowClosing(WindowEvent event){
		dispose();
	}

	public void addNotify(){
		// Record the size of the window prior an notification.
		Dimension d = getSize();
		// Create the peer.
		super.addNotify();
		// Guarded so the inset growth and component shift happen once, even if the peer is created
		// again.
		if(fComponentsAdjusted) return;
		// Adjust components according to the insets.
		Insets ins = getInsets();
		// The size stored before the peer existed is taken as the content area, e.g. 300×35
		// becomes 300+left+right by 35+top+bottom.
		setSize(ins.left + ins.right + d.width,
			ins.top + ins.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(ins.left, ins.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	void okButton_ActionPerformed(java.awt.event.ActionEvent event){
		okButton_ActionPerformed_Interaction1(event);
	}


	void okButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event){
		try{
			this.dispose();
		} catch (Exception e){
		}
	}
	class SymAction implements java.awt.event.ActionListener{
		public void actionPerformed(java.awt.event.ActionEvent event){
			Object object = event.getSource();
			if (object == okButton)
			okButton_ActionPerformed(event);
		}
	}
	//--------------親にセンタリングの処理を追加---------------
	public void setVisible(boolean b){
		if(b){
			// Centres on the parent's bounds: a 300-wide dialog over a 551-wide frame at x=0 lands
			// at x=125.
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width-abounds.width)/2,  
									bounds.y + (bounds.height-abounds.height)/2);
		}
		super.setVisible(b);
	}
	
}
