/*
 * Small Swing window that converts an old RPGShop shop file. The first button opens a file chooser
 * and stores the chosen file in shopFile, showing its path in a read-only field. The second button
 * checks that a file was chosen and asks for confirmation. It then parses the file as YAML and
 * hands the result to Transformer. On success the window closes; on any failure it shows an error
 * and stays open.
 */
package me.old.BuiltinGuis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import me.old.RS;
import me.old.Utils.Transformer;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TransShopFileGui extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField filePath;
	private File shopFile;
	/**
	 * Inside the anonymous listeners `this` means the listener, so this field is how the convert
	 * handler disposes the frame.
	 */
	private TransShopFileGui instance = this;

	/**
	 * Create the frame.
	 */
	public TransShopFileGui() {
		setTitle("RPGShop\u5546\u5e97\u6A94\u8F49\u63DB\u5668");
		setType(Window.Type.POPUP);
		setResizable(false);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 318, 157);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		JPanel panel = new JPanel();
		contentPane.add(panel, BorderLayout.CENTER);
		
		JButton selectFile = new JButton("\u9078\u64C7\u820A\u7248\u5546\u5E97");
		selectFile.setFont(new Font("微軟正黑體", Font.BOLD, 12));
		selectFile.setBounds(12, 10, 280, 29);
		selectFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
				// The chooser opens in the plugin data folder's files subfolder, which RS.onEnable
				// creates.
				fc.setCurrentDirectory(new File(RS.instance.getDataFolder(), "/files/"));
		        fc.setFileFilter(new FileFilter()
		          {
		            public String getDescription()
		            {
		              return "RPGShop舊版商店檔 (Shops.yml, saves.yml)";
		            }
		            
		            public boolean accept(File f)
		            {
		              // Directories must pass the filter, or the user could not browse into
		              // subfolders.
		              if (f.isDirectory()) {
		                return true;
		              }
		              String fileName = f.getName();
		              // The names are matched with endsWith, so a name such as "oldShops.yml" also
		              // passes.
		              if ((fileName.endsWith("Shops.yml")) || (fileName.endsWith("saves.yml"))) {
		                return true;
		              }
		              return false;
		            }
		          });
		        // If the dialog is cancelled, shopFile and the path field keep their previous
		        // values.
		        int rv = fc.showOpenDialog(null);
		        if (rv == JFileChooser.APPROVE_OPTION)
		        {
		          shopFile = fc.getSelectedFile();
		          filePath.setText(shopFile.getPath());
		        }
			}
		});
		// The panel has no layout manager, so the setBounds coordinates place each component
		// exactly.
		panel.setLayout(null);
		panel.add(selectFile);
		
		filePath = new JTextField();
		filePath.setForeground(Color.GRAY);
		filePath.setHorizontalAlignment(SwingConstants.CENTER);
		filePath.setText("\u5C1A\u672A\u9078\u64C7");
		filePath.setEditable(false);
		filePath.setBounds(12, 38, 280, 21);
		panel.add(filePath);
		filePath.setColumns(10);
		
		JButton convert = new JButton("\u958B\u59CB\u8F49\u63DB");
		convert.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The path field still holds its initial text until a file is chosen, so that text
				// is what marks "nothing selected".
				if(filePath.getText().equalsIgnoreCase("尚未選擇")){
					JOptionPane.showMessageDialog(null, "尚未選擇舊版商店檔", null, JOptionPane.ERROR_MESSAGE);
					return;
				}
				int n = JOptionPane.showConfirmDialog(null, "確定要轉換並且覆蓋現有商店檔嗎？", null, JOptionPane.YES_NO_OPTION);
				// Only Yes converts; No or closing the dialog cancels.
				if (n != JOptionPane.YES_OPTION) {
					return;
				}
				// The file is parsed twice: once by the default loader, and once through an
				// explicit UTF-8 reader whose result becomes the defaults. Keys missing from the
				// first parse can then still resolve from the UTF-8 parse.
				FileConfiguration config = YamlConfiguration.loadConfiguration(shopFile);
				try {
					Reader defConfigStream = new InputStreamReader(new FileInputStream(shopFile), "UTF8");

					if (defConfigStream != null) {
						YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
						config.setDefaults(defConfig);
					}
				} catch (Exception e1) {
					// If the UTF-8 read fails, conversion goes on with the first parse alone.
					e1.printStackTrace();
				}
				// The empty path gives the root section, and getKeys(false) counts only its
				// top-level entries. A file with no top-level keys stops here.
				ConfigurationSection cs = config.getConfigurationSection("");
				if(cs.getKeys(false).size() == 0){
					JOptionPane.showMessageDialog(null, "該舊版商店資料檔無任商店資料");
					return;
				}
				// Transformer receives the parsed config together with the chosen file's name.
				Transformer tf = new Transformer(config, shopFile.getName());
				try {
					// Any exception from the conversion shows an error and returns early. The
					// window then stays open so the user can try again.
					tf.start();
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(null, "轉換過程中發生了錯誤", null, JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
					return;
				}
				JOptionPane.showMessageDialog(null, "轉換成功!");
				instance.dispose();
			}
		});
		convert.setFont(new Font("微軟正黑體", Font.BOLD, 18));
		convert.setBounds(12, 69, 280, 41);
		panel.add(convert);
	}
}
