/*
 * Builds a fixed-size Swing window that edits the Bukkit FileConfiguration returned by
 * RS.instance.getConfig(): the constructor lays out text fields, an on/off toggle and three
 * reorderable string lists, then copies the current config values into them. Values flow back only
 * when one of the two bottom buttons is confirmed; both listeners write every field and list into
 * the same config object under the same keys and then call RS.instance.saveConfig(). The apply
 * button also calls Util.loadConfigYml() and always closes the window, while the plain save closes
 * it only for its second option. Empty entries in the three order lists are shown as the "(空白行)"
 * placeholder while in the window and turned back into empty strings on save.
 */
package me.old.BuiltinGuis.Config;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import me.old.BuiltinGuis.Config.Listeners.CheckSelectEmptyListener;
import me.old.BuiltinGuis.Config.Listeners.DeleteListener;
import me.old.BuiltinGuis.Config.Listeners.InsertEmptyListener;
import me.old.RS;
import me.old.Utils.Util;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Single editing window whose state is the text fields below plus the three list models and lists,
 * which live only as constructor locals captured by the listener closures.
 */
public class ConfigFileGui extends JFrame {
    private static final long serialVersionUID = 1L;

    /**
     * Self reference kept for the anonymous button listeners, where this refers to the listener
     * object, so they can dispose the frame after saving.
     */
    private ConfigFileGui cfg;
    private JPanel contentPane;
    private JTextField plugin_prefix;
    /**
     * Field initializers run before the constructor body, so RS.instance must already be non-null
     * when the frame is built; the config is fetched once per window, and both save paths mutate
     * this same object.
     */
    private FileConfiguration config = RS.instance.getConfig();
    /**
     * Each special item (money, exp, playerPoints) has three fields that map to
     * items.<name>.typeId, items.<name>.type_name and items.<name>.item_name in the config.
     */
    private JTextField money_type;
    private JTextField money_type_name;
    private JTextField money_item_name;
    private JTextField exp_type;
    private JTextField exp_type_name;
    private JTextField exp_item_name;
    private JTextField pp_type;
    private JTextField pp_type_name;
    private JTextField pp_item_name;
    /**
     * The three icon fields map to icons.buy, icons.sell_enough and icons.sell_insufficient.
     */
    private JTextField icon_buy;
    private JTextField icon_sell_en;
    private JTextField icon_sell_insu;
    /**
     * The lore fields map to trade.direction.* for the titles, trade.lore.item_notice.* for the
     * item lines, and trade.lore.buy.check_enough / check_insufficient for the two buy checks.
     */
    private JTextField lore_buy_title;
    private JTextField lore_buy_item_notice;
    private JTextField lore_buy_enough;
    private JTextField lore_buy_insu;
    private JTextField lore_sell_title;
    private JTextField lore_sell_item_notice;
    private JTextField lore_ds_title;
    private JTextField lore_ds_item_notice;
    /**
     * Maps to trade.lore.double_side.click_notice.
     */
    private JTextField ds_click;

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        // Swing components must be created on the event dispatch thread, so the frame is built
        // inside invokeLater; any exception from construction, including one from reading the
        // config, is only printed.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    ConfigFileGui frame = new ConfigFileGui();
                    frame.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Create the frame.
     */
    public ConfigFileGui() {
        // Must be set before the listeners below can run; they read cfg only when a button is
        // clicked.
        cfg = this;
        setResizable(false);
        // setType has to be called while the frame is not yet displayable, which is why it comes
        // before any sizing or showing.
        setType(Window.Type.POPUP);
        setTitle("RPGShop config檔編輯器");
        // Closing the window only disposes this frame instead of exiting the JVM, so the process
        // hosting the editor keeps running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 372, 600);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        // With a null layout every child is placed by its own setBounds; the window is 372 by 600
        // and not resizable, so all the hard-coded bounds below assume that size.
        contentPane.setLayout(null);

        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // The tab area spans y 76 to 518, between the header rows above it (prefix at y 10, toggle
        // at y 39 to 66) and the button bar placed at y 528.
        tabbedPane.setBounds(12, 76, 344, 442);
        contentPane.add(tabbedPane);

        // First tab stacks three titled panels at y 19, 150 and 281, each 112 pixels high, one per
        // special item.
        JPanel panel_5 = new JPanel();
        tabbedPane.addTab("特殊物", null, panel_5, null);
        panel_5.setLayout(null);

        JPanel panel_1 = new JPanel();
        panel_1.setBounds(10, 19, 319, 112);
        panel_5.add(panel_1);
        panel_1.setBorder(new TitledBorder(null, "錢", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // GridLayout with 0 rows and 2 columns grows rows as children are added, so each label
        // lands beside the field added right after it; changing the add order breaks the
        // label/field pairing.
        panel_1.setLayout(new GridLayout(0, 2, 0, 5));

        JLabel lblNewLabel_1 = new JLabel("物品型態");
        lblNewLabel_1.setForeground(Color.DARK_GRAY);
        lblNewLabel_1.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        panel_1.add(lblNewLabel_1);

        money_type = new JTextField();
        money_type.setFont(new Font("DialogInput", Font.BOLD, 14));
        panel_1.add(money_type);
        money_type.setColumns(10);

        JLabel lblNewLabel_2 = new JLabel("物品需求名");
        lblNewLabel_2.setForeground(Color.DARK_GRAY);
        lblNewLabel_2.setFont(new Font("Yu Gothic UI", Font.BOLD, 14));
        panel_1.add(lblNewLabel_2);

        money_type_name = new JTextField();
        money_type_name.setFont(new Font("DialogInput", Font.BOLD, 14));
        panel_1.add(money_type_name);
        money_type_name.setColumns(10);

        JLabel lblNewLabel_3 = new JLabel("物品顯示名");
        lblNewLabel_3.setForeground(Color.DARK_GRAY);
        lblNewLabel_3.setFont(new Font("Yu Gothic UI", Font.BOLD, 14));
        panel_1.add(lblNewLabel_3);

        money_item_name = new JTextField();
        money_item_name.setToolTipText("%money%是變數喔");
        money_item_name.setFont(new Font("DialogInput", Font.BOLD, 14));
        panel_1.add(money_item_name);
        money_item_name.setColumns(10);

        JPanel panel_2 = new JPanel();
        panel_2.setBounds(10, 150, 319, 112);
        panel_5.add(panel_2);
        panel_2.setBorder(
                new TitledBorder(UIManager.getBorder("TitledBorder.border"), "經驗值", TitledBorder.LEADING,
                        TitledBorder.TOP, null, new Color(0, 0, 0)));
        panel_2.setLayout(new GridLayout(0, 2, 0, 5));

        JLabel label_1 = new JLabel("物品型態");
        label_1.setForeground(Color.DARK_GRAY);
        label_1.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        panel_2.add(label_1);

        exp_type = new JTextField();
        exp_type.setFont(new Font("DialogInput", Font.BOLD, 14));
        exp_type.setColumns(10);
        panel_2.add(exp_type);

        JLabel label_2 = new JLabel("物品需求名");
        label_2.setForeground(Color.DARK_GRAY);
        label_2.setFont(new Font("Yu Gothic UI", Font.BOLD, 14));
        panel_2.add(label_2);

        exp_type_name = new JTextField();
        exp_type_name.setFont(new Font("DialogInput", Font.BOLD, 14));
        exp_type_name.setColumns(10);
        panel_2.add(exp_type_name);

        JLabel label_3 = new JLabel("物品顯示名");
        label_3.setForeground(Color.DARK_GRAY);
        label_3.setFont(new Font("Yu Gothic UI", Font.BOLD, 14));
        panel_2.add(label_3);

        exp_item_name = new JTextField();
        exp_item_name.setToolTipText("%exp%是變數喔");
        exp_item_name.setFont(new Font("DialogInput", Font.BOLD, 14));
        exp_item_name.setColumns(10);
        panel_2.add(exp_item_name);

        JPanel panel_3 = new JPanel();
        panel_3.setBounds(10, 281, 319, 112);
        panel_5.add(panel_3);
        panel_3.setBorder(
                new TitledBorder(UIManager.getBorder("TitledBorder.border"), "PlayerPoints", TitledBorder.LEADING,
                        TitledBorder.TOP, null, new Color(0, 0, 0)));
        panel_3.setLayout(new GridLayout(0, 2, 0, 5));

        JLabel label_4 = new JLabel("物品型態");
        label_4.setForeground(Color.DARK_GRAY);
        label_4.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        panel_3.add(label_4);

        pp_type = new JTextField();
        pp_type.setFont(new Font("DialogInput", Font.BOLD, 14));
        pp_type.setColumns(10);
        panel_3.add(pp_type);

        JLabel label_5 = new JLabel("物品需求名");
        label_5.setForeground(Color.DARK_GRAY);
        label_5.setFont(new Font("Yu Gothic UI", Font.BOLD, 14));
        panel_3.add(label_5);

        pp_type_name = new JTextField();
        pp_type_name.setFont(new Font("DialogInput", Font.BOLD, 14));
        pp_type_name.setColumns(10);
        panel_3.add(pp_type_name);

        JLabel label_6 = new JLabel("物品顯示名");
        label_6.setForeground(Color.DARK_GRAY);
        label_6.setFont(new Font("Yu Gothic UI", Font.BOLD, 14));
        panel_3.add(label_6);

        pp_item_name = new JTextField();
        pp_item_name.setToolTipText("%playerPoints%是變數喔");
        pp_item_name.setFont(new Font("DialogInput", Font.BOLD, 14));
        pp_item_name.setColumns(10);
        panel_3.add(pp_item_name);

        JPanel panel_4 = new JPanel();
        tabbedPane.addTab("圖標", null, panel_4, null);
        panel_4.setLayout(null);

        JLabel lblNewLabel_4 = new JLabel("獲得物圖標");
        lblNewLabel_4.setBounds(6, 17, 157, 25);
        lblNewLabel_4.setForeground(Color.DARK_GRAY);
        lblNewLabel_4.setFont(new Font("Yu Gothic UI", Font.BOLD, 14));
        panel_4.add(lblNewLabel_4);

        // The literal text given here is replaced when the config values are loaded near the end
        // of the constructor.
        icon_buy = new JTextField();
        icon_buy.setBounds(166, 17, 157, 25);
        icon_buy.setText("&3◎&r");
        icon_buy.setFont(new Font("DialogInput", Font.BOLD, 14));
        panel_4.add(icon_buy);
        icon_buy.setColumns(10);

        JLabel lblNewLabel_5 = new JLabel("需求符合圖標");
        lblNewLabel_5.setBounds(6, 52, 157, 25);
        lblNewLabel_5.setForeground(Color.DARK_GRAY);
        lblNewLabel_5.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        panel_4.add(lblNewLabel_5);

        icon_sell_en = new JTextField();
        icon_sell_en.setBounds(166, 52, 157, 25);
        icon_sell_en.setText("&a&l✔&r");
        icon_sell_en.setFont(new Font("DialogInput", Font.BOLD, 14));
        panel_4.add(icon_sell_en);
        icon_sell_en.setColumns(10);

        JLabel lblNewLabel_6 = new JLabel("需求不足圖標");
        lblNewLabel_6.setBounds(6, 87, 157, 25);
        lblNewLabel_6.setForeground(Color.DARK_GRAY);
        lblNewLabel_6.setFont(new Font("Yu Gothic UI", Font.BOLD, 14));
        panel_4.add(lblNewLabel_6);

        icon_sell_insu = new JTextField();
        icon_sell_insu.setBounds(166, 87, 157, 25);
        icon_sell_insu.setFont(new Font("DialogInput", Font.BOLD, 14));
        panel_4.add(icon_sell_insu);
        icon_sell_insu.setColumns(10);

        // This tab holds the lore_buy_* fields and buy_list, which are written to the
        // trade.direction.buy and trade.lore.buy.* keys.
        JPanel panel = new JPanel();
        tabbedPane.addTab("販賣", null, panel, null);
        panel.setLayout(null);

        JLabel label_7 = new JLabel("提示標題");
        label_7.setForeground(Color.DARK_GRAY);
        label_7.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_7.setBounds(10, 10, 66, 26);
        panel.add(label_7);

        lore_buy_title = new JTextField();
        lore_buy_title.setFont(new Font("DialogInput", Font.BOLD, 14));
        lore_buy_title.setColumns(10);
        lore_buy_title.setBounds(85, 10, 244, 25);
        panel.add(lore_buy_title);

        JLabel label_8 = new JLabel("物品敘述");
        label_8.setForeground(Color.DARK_GRAY);
        label_8.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_8.setBounds(10, 51, 66, 26);
        panel.add(label_8);

        lore_buy_item_notice = new JTextField();
        lore_buy_item_notice.setText("%buy_icon% &f%item_name% &r× %amount%");
        lore_buy_item_notice.setToolTipText("%buy_icon%：圖標，%item_name%：物品名，%amount%：物品數量");
        lore_buy_item_notice.setFont(new Font("DialogInput", Font.BOLD, 14));
        lore_buy_item_notice.setColumns(10);
        lore_buy_item_notice.setBounds(85, 52, 244, 25);
        panel.add(lore_buy_item_notice);

        JLabel label_9 = new JLabel("可以販賣提示");
        label_9.setForeground(Color.DARK_GRAY);
        label_9.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_9.setBounds(10, 90, 91, 26);
        panel.add(label_9);

        lore_buy_enough = new JTextField();
        lore_buy_enough.setToolTipText("");
        lore_buy_enough.setFont(new Font("DialogInput", Font.BOLD, 14));
        lore_buy_enough.setColumns(10);
        lore_buy_enough.setBounds(111, 91, 218, 25);
        panel.add(lore_buy_enough);

        JLabel label_10 = new JLabel("不可販賣提示");
        label_10.setForeground(Color.DARK_GRAY);
        label_10.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_10.setBounds(10, 129, 91, 26);
        panel.add(label_10);

        lore_buy_insu = new JTextField();
        lore_buy_insu.setToolTipText("");
        lore_buy_insu.setFont(new Font("DialogInput", Font.BOLD, 14));
        lore_buy_insu.setColumns(10);
        lore_buy_insu.setBounds(111, 130, 218, 25);
        panel.add(lore_buy_insu);

        JLabel label_11 = new JLabel("顯示排序：");
        label_11.setForeground(Color.DARK_GRAY);
        label_11.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_11.setBounds(10, 165, 91, 26);
        panel.add(label_11);

        // The button row sits directly under buy_list, whose bounds end at y 201 + 176 = 377.
        JPanel panel_7 = new JPanel();
        panel_7.setBounds(10, 377, 319, 26);
        panel.add(panel_7);
        panel_7.setLayout(new GridLayout(1, 0, 10, 0));

        // The model holds the display strings; the JList renders whatever the model contains, so
        // the listeners and the save code work on the model's order.
        DefaultListModel<String> buy_model = new DefaultListModel<String>();
        JList<String> buy_list = new JList<>(buy_model);
        buy_list.setToolTipText("選取拖曳移動順序");

        JButton add_empty_line = new JButton("新增空白行");

        // InsertEmptyListener is handed both the model and the list so it can act on the model
        // relative to the list's current state.
        add_empty_line.addActionListener(new InsertEmptyListener(buy_model, buy_list));
        add_empty_line.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
        panel_7.add(add_empty_line);

        JButton del_empty_line = new JButton("刪除選擇空白行");
        // The delete button starts disabled; the CheckSelectEmptyListener added below is handed
        // this button and the list and receives every selection change of the list.
        del_empty_line.setEnabled(false);
        del_empty_line.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
        // Single-interval mode lets the user select one contiguous block of rows but not scattered
        // rows; the same mode is set again through the selection model below.
        buy_list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        buy_list.addListSelectionListener(new CheckSelectEmptyListener(del_empty_line, buy_list));
        buy_list.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        buy_list.setFont(new Font("Yu Gothic UI", Font.BOLD, 16));
        buy_list.setBounds(10, 201, 319, 176);
        buy_list.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // The transfer handler, DropMode.INSERT and drag enabling together let rows be dragged to
        // a new position; INSERT makes the drop location a gap between rows rather than an
        // existing row.
        buy_list.setTransferHandler(new ListItemTransferHandler());
        buy_list.setDropMode(DropMode.INSERT);
        buy_list.setDragEnabled(true);
        panel.add(buy_list);

        // Registered only after the list is fully configured; DeleteListener receives the button,
        // model and list it operates on.
        del_empty_line.addActionListener(new DeleteListener(del_empty_line, buy_model, buy_list));

        panel_7.add(del_empty_line);

        // This tab holds the lore_sell_* fields and sell_list, written to trade.direction.sell and
        // trade.lore.sell.*; unlike the previous tab it has no enough/insufficient check fields.
        JPanel panel_8 = new JPanel();
        panel_8.setLayout(null);
        tabbedPane.addTab("購買", null, panel_8, null);

        JLabel label_12 = new JLabel("提示標題");
        label_12.setForeground(Color.DARK_GRAY);
        label_12.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_12.setBounds(10, 10, 66, 26);
        panel_8.add(label_12);

        lore_sell_title = new JTextField();
        lore_sell_title.setFont(new Font("DialogInput", Font.BOLD, 14));
        lore_sell_title.setColumns(10);
        lore_sell_title.setBounds(85, 10, 244, 25);
        panel_8.add(lore_sell_title);

        JLabel label_13 = new JLabel("物品敘述");
        label_13.setForeground(Color.DARK_GRAY);
        label_13.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_13.setBounds(10, 51, 66, 26);
        panel_8.add(label_13);

        lore_sell_item_notice = new JTextField();
        lore_sell_item_notice.setToolTipText("%sell_icon%：圖標，%item_name%：物品名，%amount%：物品數量");
        // Like the icon defaults, this text is replaced when the config is loaded at the end of
        // the constructor.
        lore_sell_item_notice.setText("%buy_icon% &f%item_name% &r× %amount%");
        lore_sell_item_notice.setFont(new Font("DialogInput", Font.BOLD, 14));
        lore_sell_item_notice.setColumns(10);
        lore_sell_item_notice.setBounds(85, 52, 244, 25);
        panel_8.add(lore_sell_item_notice);

        JLabel label_16 = new JLabel("顯示排序：");
        label_16.setForeground(Color.DARK_GRAY);
        label_16.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_16.setBounds(10, 87, 91, 26);
        panel_8.add(label_16);

        // The button row sits directly under sell_list, whose bounds end at y 123 + 176 = 299.
        JPanel panel_9 = new JPanel();
        panel_9.setBounds(10, 299, 319, 26);
        panel_8.add(panel_9);
        panel_9.setLayout(new GridLayout(1, 0, 10, 0));

        // Both buttons are created before the list because the CheckSelectEmptyListener attached
        // to the list needs the delete button at construction.
        JButton sell_add_empty_line = new JButton("新增空白行");
        JButton sell_del_empty_line = new JButton("刪除選擇空白行");

        DefaultListModel<String> sell_model = new DefaultListModel<String>();
        JList<String> sell_list = new JList<>(sell_model);
        sell_list.setToolTipText("選取拖曳移動順序");

        // Gives the listener the delete button so selection changes on sell_list reach that
        // button; the button starts disabled below.
        sell_list.addListSelectionListener(new CheckSelectEmptyListener(sell_del_empty_line, sell_list));
        sell_list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        sell_list.setFont(new Font("Yu Gothic UI", Font.BOLD, 16));
        sell_list.setDropMode(DropMode.INSERT);
        sell_list.setDragEnabled(true);
        sell_list.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        sell_list.setBounds(10, 123, 319, 176);
        // Same drag-to-reorder setup as buy_list: a ListItemTransferHandler with
        // insert-between-rows drops.
        sell_list.setTransferHandler(new ListItemTransferHandler());
        panel_8.add(sell_list);

        sell_add_empty_line.addActionListener(new InsertEmptyListener(sell_model, sell_list));
        sell_add_empty_line.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
        panel_9.add(sell_add_empty_line);

        sell_del_empty_line.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
        sell_del_empty_line.setEnabled(false);
        sell_del_empty_line.addActionListener(new DeleteListener(sell_del_empty_line, sell_model, sell_list));
        panel_9.add(sell_del_empty_line);

        // This tab holds the lore_ds_* fields, ds_click and ds_list, written to
        // trade.direction.double_side and trade.lore.double_side.* plus
        // trade.lore.item_notice.double_side.
        JPanel panel_10 = new JPanel();
        panel_10.setLayout(null);
        tabbedPane.addTab("雙向", null, panel_10, null);

        JLabel label_14 = new JLabel("提示標題");
        label_14.setForeground(Color.DARK_GRAY);
        label_14.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_14.setBounds(10, 10, 66, 26);
        panel_10.add(label_14);

        lore_ds_title = new JTextField();
        lore_ds_title.setFont(new Font("DialogInput", Font.BOLD, 14));
        lore_ds_title.setColumns(10);
        lore_ds_title.setBounds(85, 10, 244, 25);
        panel_10.add(lore_ds_title);

        JLabel label_15 = new JLabel("物品敘述");
        label_15.setForeground(Color.DARK_GRAY);
        label_15.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_15.setBounds(10, 51, 66, 26);
        panel_10.add(label_15);

        lore_ds_item_notice = new JTextField();
        lore_ds_item_notice.setToolTipText("%buy_icon%、%sell_icon%：圖標，%item_name%：物品名，%amount%：物品數量");
        lore_ds_item_notice.setFont(new Font("DialogInput", Font.BOLD, 14));
        lore_ds_item_notice.setColumns(10);
        lore_ds_item_notice.setBounds(85, 52, 244, 25);
        panel_10.add(lore_ds_item_notice);

        JLabel label_17 = new JLabel("按鍵提示");
        label_17.setForeground(Color.DARK_GRAY);
        label_17.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_17.setBounds(10, 90, 91, 26);
        panel_10.add(label_17);

        ds_click = new JTextField();
        ds_click.setToolTipText("也只有左右鍵可以用，看你怎麼改");
        ds_click.setFont(new Font("DialogInput", Font.BOLD, 14));
        ds_click.setColumns(10);
        ds_click.setBounds(111, 91, 218, 25);
        panel_10.add(ds_click);

        JLabel label_19 = new JLabel("顯示排序：");
        label_19.setForeground(Color.DARK_GRAY);
        label_19.setFont(new Font("Yu Gothic", Font.BOLD, 14));
        label_19.setBounds(10, 126, 91, 26);
        panel_10.add(label_19);

        // The button row sits directly under ds_list, whose bounds end at y 162 + 176 = 338.
        JPanel panel_11 = new JPanel();
        panel_11.setBounds(10, 338, 319, 26);
        panel_10.add(panel_11);
        panel_11.setLayout(new GridLayout(1, 0, 10, 0));

        // As on the other tabs, both buttons exist before ds_list so its selection listener can be
        // given the delete button.
        JButton ds_add_empty_line = new JButton("新增空白行");
        ds_add_empty_line.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
        panel_11.add(ds_add_empty_line);

        JButton ds_del_empty_line = new JButton("刪除選擇空白行");
        ds_del_empty_line.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
        ds_del_empty_line.setEnabled(false);
        panel_11.add(ds_del_empty_line);

        DefaultListModel<String> ds_model = new DefaultListModel<String>();
        JList<String> ds_list = new JList<>(ds_model);
        ds_list.setToolTipText("選取拖曳移動順序");
        ds_list.addListSelectionListener(new CheckSelectEmptyListener(ds_del_empty_line, ds_list));
        ds_list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        ds_list.setFont(new Font("Yu Gothic UI", Font.BOLD, 16));
        ds_list.setDropMode(DropMode.INSERT);
        ds_list.setDragEnabled(true);
        ds_list.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        ds_list.setBounds(10, 162, 319, 176);
        ds_list.setTransferHandler(new ListItemTransferHandler());
        panel_10.add(ds_list);

        ds_add_empty_line.addActionListener(new InsertEmptyListener(ds_model, ds_list));
        ds_del_empty_line.addActionListener(new DeleteListener(ds_del_empty_line, ds_model, ds_list));

        // Header rows outside the tabs: the prefix field and the trade toggle, both placed on the
        // content pane directly.
        JLabel lblNewLabel = new JLabel("插件前綴");
        lblNewLabel.setBounds(10, 10, 81, 19);
        contentPane.add(lblNewLabel);
        lblNewLabel.setFont(new Font("SimHei", Font.BOLD, 14));

        plugin_prefix = new JTextField();
        plugin_prefix.setToolTipText("所有訊息前方的前綴");
        plugin_prefix.setBounds(81, 10, 275, 21);
        contentPane.add(plugin_prefix);
        plugin_prefix.setFont(new Font("DialogInput", Font.BOLD, 12));
        plugin_prefix.setColumns(10);

        JLabel label = new JLabel("是否開啟交易功能");
        label.setBounds(10, 39, 124, 27);
        contentPane.add(label);
        label.setFont(new Font("SimHei", Font.BOLD, 14));

        JToggleButton trade_use = new JToggleButton("開啟");
        trade_use.setToolTipText("關閉後伺服器的玩家都無法交易");
        trade_use.setBounds(144, 41, 212, 25);
        contentPane.add(trade_use);
        trade_use.setFont(new Font("細明體", Font.PLAIN, 12));

        // The listener only recomputes the text from isSelected, so it gives the same result
        // however often a ChangeEvent fires, including for rollover or press changes that leave
        // selection unchanged.
        trade_use.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (trade_use.isSelected())
                    trade_use.setText("開啟");
                else
                    trade_use.setText("關閉");
            }
        });

        // The initial label "開啟" already matches the selected state; the real value is applied
        // later from trade_use, and Bukkit's getBoolean gives false for a missing key, which shows
        // "關閉".
        trade_use.setSelected(true);

        // Bottom button bar at y 528, below the tab area; GridLayout(1, 0) splits its width evenly
        // between the two buttons.
        JPanel panel_6 = new JPanel();
        panel_6.setBounds(12, 528, 344, 33);
        contentPane.add(panel_6);
        panel_6.setLayout(new GridLayout(1, 0, 10, 10));

        JButton save = new JButton("儲存");
        save.setToolTipText("單儲存，不會改變遊戲中的設定");
        save.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
        panel_6.add(save);

        JButton apply_and_save = new JButton("套用並儲存");
        apply_and_save.setToolTipText("直接改變遊戲中的設定並儲存");
        apply_and_save.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
        panel_6.add(apply_and_save);

        // Loading runs only after every component exists; the keys here must match the ones
        // written by both save listeners, so renaming a key means editing all three places.
        plugin_prefix.setText(config.getString("plugin_prefix"));
        trade_use.setSelected(config.getBoolean("trade_use"));
        money_type.setText(config.getString("items.money.typeId"));
        money_type_name.setText(config.getString("items.money.type_name"));
        money_item_name.setText(config.getString("items.money.item_name"));
        exp_type.setText(config.getString("items.exp.typeId"));
        exp_type_name.setText(config.getString("items.exp.type_name"));
        exp_item_name.setText(config.getString("items.exp.item_name"));
        pp_type.setText(config.getString("items.playerPoints.typeId"));
        pp_type_name.setText(config.getString("items.playerPoints.type_name"));
        pp_item_name.setText(config.getString("items.playerPoints.item_name"));

        icon_buy.setText(config.getString("icons.buy"));
        icon_sell_en.setText(config.getString("icons.sell_enough"));
        icon_sell_insu.setText(config.getString("icons.sell_insufficient"));

        lore_buy_title.setText(config.getString("trade.direction.buy"));
        lore_sell_title.setText(config.getString("trade.direction.sell"));
        lore_ds_title.setText(config.getString("trade.direction.double_side"));

        lore_buy_item_notice.setText(config.getString("trade.lore.item_notice.buy"));
        lore_sell_item_notice.setText(config.getString("trade.lore.item_notice.sell"));
        lore_ds_item_notice.setText(config.getString("trade.lore.item_notice.double_side"));

        lore_buy_enough.setText(config.getString("trade.lore.buy.check_enough"));
        lore_buy_insu.setText(config.getString("trade.lore.buy.check_insufficient"));

        ds_click.setText(config.getString("trade.lore.double_side.click_notice"));

        // Bukkit's getStringList gives an empty list for a missing key, leaving the model empty;
        // an empty entry becomes the placeholder, e.g. ["a", "", "b"] is shown as a, (空白行), b.
        config.getStringList("trade.lore.buy.order")
                .forEach((text) -> buy_model.addElement(text.equalsIgnoreCase("") ? "(空白行)" : text));

        config.getStringList("trade.lore.sell.order")
                .forEach((text) -> sell_model.addElement(text.equalsIgnoreCase("") ? "(空白行)" : text));

        config.getStringList("trade.lore.double_side.order")
                .forEach((text) -> ds_model.addElement(text.equalsIgnoreCase("") ? "(空白行)" : text));

        // Plain save: asks for confirmation, writes every field and list into config, saves, and
        // closes only for the second option.
        save.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int mType = JOptionPane.QUESTION_MESSAGE;
                int oType = JOptionPane.YES_NO_CANCEL_OPTION;
                String[] options = {"儲存就好", "儲存並關閉", "先不要"};
                // With a custom options array the dialog returns the chosen index, 0 save only, 1
                // save and close, 2 not yet, or CLOSED_OPTION (-1) when the dialog is dismissed.
                int opt = JOptionPane.showOptionDialog(null, "確定要儲存嗎？", "", oType, mType, null, options, "接受");
                // closing the dialog counts as cancel
                if(opt == 2 || opt == JOptionPane.CLOSED_OPTION) return;

                // Every config.set here overwrites the in-memory value whether or not the field
                // was edited, so a field left empty is written as an empty string.
                config.set("plugin_prefix", plugin_prefix.getText());
                config.set("trade_use", trade_use.isSelected());

                config.set("items.money.typeId", money_type.getText());
                config.set("items.money.type_name", money_type_name.getText());
                config.set("items.money.item_name", money_item_name.getText());

                config.set("items.exp.typeId", exp_type.getText());
                config.set("items.exp.type_name", exp_type_name.getText());
                config.set("items.exp.item_name", exp_item_name.getText());

                config.set("items.playerPoints.typeId", pp_type.getText());
                config.set("items.playerPoints.type_name", pp_type_name.getText());
                config.set("items.playerPoints.item_name", pp_item_name.getText());

                config.set("icons.buy", icon_buy.getText());
                config.set("icons.sell_enough", icon_sell_en.getText());
                config.set("icons.sell_insufficient", icon_sell_insu.getText());

                config.set("trade.direction.buy", lore_buy_title.getText());
                config.set("trade.direction.sell", lore_sell_title.getText());
                config.set("trade.direction.double_side", lore_ds_title.getText());

                config.set("trade.lore.item_notice.buy", lore_buy_item_notice.getText());
                config.set("trade.lore.item_notice.sell", lore_sell_item_notice.getText());
                config.set("trade.lore.item_notice.double_side", lore_ds_item_notice.getText());

                config.set("trade.lore.buy.check_enough", lore_buy_enough.getText());
                config.set("trade.lore.buy.check_insufficient", lore_buy_insu.getText());

                config.set("trade.lore.double_side.click_notice", ds_click.getText());

                // Rebuilds each order list from the model in displayed order, turning the
                // placeholder back into an empty string: rows a, (空白行), b are saved as ["a", "",
                // "b"]. Any entry whose text equals the placeholder, ignoring case, is saved
                // empty.
                List<String> temp = new ArrayList<String>();
                for (int i = 0; i < buy_list.getModel().getSize(); i++) {
                    String s = buy_list.getModel().getElementAt(i);
                    temp.add(s.equalsIgnoreCase("(空白行)") ? "" : s);
                }
                config.set("trade.lore.buy.order", temp);

                temp = new ArrayList<String>();
                for (int i = 0; i < sell_list.getModel().getSize(); i++) {
                    String s = sell_list.getModel().getElementAt(i);
                    temp.add(s.equalsIgnoreCase("(空白行)") ? "" : s);
                }
                config.set("trade.lore.sell.order", temp);

                temp = new ArrayList<String>();
                for (int i = 0; i < ds_list.getModel().getSize(); i++) {
                    String s = ds_list.getModel().getElementAt(i);
                    temp.add(s.equalsIgnoreCase("(空白行)") ? "" : s);
                }
                config.set("trade.lore.double_side.order", temp);

                // The success message is modal, so the frame is disposed only after the user
                // acknowledges it, and only when option 1 was chosen.
                RS.instance.saveConfig();
                JOptionPane.showMessageDialog(null, "儲存成功!");
                if(opt == 1) cfg.dispose();
            }
        });

        // Apply: same writes as the plain save, followed by Util.loadConfigYml() and an
        // unconditional close.
        apply_and_save.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int mType = JOptionPane.QUESTION_MESSAGE;
                int oType = JOptionPane.YES_NO_CANCEL_OPTION;
                String[] options = {"套用/儲存/離開", "先等等"};
                // Only two custom options are supplied, so the result is 0 to proceed, 1 to wait,
                // or CLOSED_OPTION (-1); index 2 cannot occur despite the YES_NO_CANCEL option
                // type.
                int opt = JOptionPane.showOptionDialog(null, "確定要這麼做嗎？", "", oType, mType, null, options, "接受");
                // closing the dialog counts as cancel
                if(opt == 1 || opt == JOptionPane.CLOSED_OPTION) return;

                // This block repeats the plain save's writes key for key; a key added to or
                // renamed in one listener must be changed in the other and in the loading block
                // too.
                config.set("plugin_prefix", plugin_prefix.getText());
                config.set("trade_use", trade_use.isSelected());

                config.set("items.money.typeId", money_type.getText());
                config.set("items.money.type_name", money_type_name.getText());
                config.set("items.money.item_name", money_item_name.getText());

                config.set("items.exp.typeId", exp_type.getText());
                config.set("items.exp.type_name", exp_type_name.getText());
                config.set("items.exp.item_name", exp_item_name.getText());

                config.set("items.playerPoints.typeId", pp_type.getText());
                config.set("items.playerPoints.type_name", pp_type_name.getText());
                config.set("items.playerPoints.item_name", pp_item_name.getText());

                config.set("icons.buy", icon_buy.getText());
                config.set("icons.sell_enough", icon_sell_en.getText());
                config.set("icons.sell_insufficient", icon_sell_insu.getText());

                config.set("trade.direction.buy", lore_buy_title.getText());
                config.set("trade.direction.sell", lore_sell_title.getText());
                config.set("trade.direction.double_side", lore_ds_title.getText());

                config.set("trade.lore.item_notice.buy", lore_buy_item_notice.getText());
                config.set("trade.lore.item_notice.sell", lore_sell_item_notice.getText());
                config.set("trade.lore.item_notice.double_side", lore_ds_item_notice.getText());

                config.set("trade.lore.buy.check_enough", lore_buy_enough.getText());
                config.set("trade.lore.buy.check_insufficient", lore_buy_insu.getText());

                config.set("trade.lore.double_side.click_notice", ds_click.getText());

                // Same placeholder-to-empty conversion as the plain save, applied to buy_list,
                // sell_list and ds_list in turn.
                List<String> temp = new ArrayList<String>();
                for (int i = 0; i < buy_list.getModel().getSize(); i++) {
                    String s = buy_list.getModel().getElementAt(i);
                    temp.add(s.equalsIgnoreCase("(空白行)") ? "" : s);
                }
                config.set("trade.lore.buy.order", temp);

                temp = new ArrayList<String>();
                for (int i = 0; i < sell_list.getModel().getSize(); i++) {
                    String s = sell_list.getModel().getElementAt(i);
                    temp.add(s.equalsIgnoreCase("(空白行)") ? "" : s);
                }
                config.set("trade.lore.sell.order", temp);

                temp = new ArrayList<String>();
                for (int i = 0; i < ds_list.getModel().getSize(); i++) {
                    String s = ds_list.getModel().getElementAt(i);
                    temp.add(s.equalsIgnoreCase("(空白行)") ? "" : s);
                }
                config.set("trade.lore.double_side.order", temp);

                // saveConfig runs before Util.loadConfigYml(), so that call happens after the
                // edited values are both in config and saved; the frame is then disposed once the
                // message is acknowledged.
                RS.instance.saveConfig();
                Util.loadConfigYml();
                JOptionPane.showMessageDialog(null, "儲存成功!");
                cfg.dispose();
            }
        });
    }
}
