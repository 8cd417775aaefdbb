package gg.normetro.slayer.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

@TaskDesc(name = "Checking Supplies")
public class SupplyCheck extends Task {
    private final SquireSkipperPlugin plugin;
    private final BankTask bankTask;

    @Inject
    public SupplyCheck(SquireSkipperPlugin plugin, BankTask bankTask) {
        this.plugin = plugin;
        this.bankTask = bankTask;
    }

    // Flags the supplies once the inventory is short of what the settings and the task need, so BankTask restocks
    public boolean run() {
        if (plugin.isFlagged() || bankTask.hasSupplies()) return false;

        plugin.setFlagged(true);
        return true;
    }
}
