/*
 * The lines of one sale, in the order they were added.
 */
package com.telvozo.pos.ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketInfo {
    private final List<TicketLineInfo> lines = new ArrayList<>();

    public void addLine(TicketLineInfo line) {
        lines.add(line);
    }

    public List<TicketLineInfo> getLines() {
        return lines;
    }

    public double getTotal() {
        // Sums price × quantity for each line; for 2.5×2 and 1.5×1 it gives 6.5, and an empty
        // ticket gives 0.0.
        return lines.stream().mapToDouble(TicketLineInfo::getValue).sum();
    }
}
