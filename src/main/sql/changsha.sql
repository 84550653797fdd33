-- The bundled database (res/raw/changsha), built with sqlite3 at build time.
-- Sample data only: a few made-up lines over Changsha stop names, not the real network or timetable.

-- Lines: busw is the line name, kind its category (an item of R.array.num),
-- shijian "start-end first-last", piao the fare.
CREATE TABLE cnbusw (id INTEGER PRIMARY KEY, busw TEXT, kind TEXT, shijian TEXT, piao TEXT);

-- Stops: xid the line id, pm the stop order, kind the direction (1 out, 2 back, 3 a one-way loop),
-- ezhan the stop name's pinyin initials.
CREATE TABLE cnbus (xid INTEGER, pm INTEGER, zhan TEXT, kind INTEGER, j INTEGER, azhan TEXT,
                    xzhanbd TEXT, yzhanbd TEXT, ezhan TEXT);

-- Every ordered pair of stops on one line and direction, their stop distance and the line name.
CREATE VIEW direct AS
SELECT a.zhan AS start, b.zhan AS "end", a.xid AS xid, b.pm - a.pm AS stopcount, w.busw AS route
FROM cnbus a JOIN cnbus b ON b.xid = a.xid AND b.kind = a.kind AND b.pm > a.pm
JOIN cnbusw w ON w.id = a.xid;

INSERT INTO cnbusw VALUES
(1, '1路', '市区线路', '火车站-火车站 06:00-22:00', '票价1元'),
(2, '2路', '市区线路', '汽车西站-马王堆 06:30-21:30', '票价2元'),
(3, '3路', '市区线路', '湖南大学-汽车南站 06:00-21:00', '票价2元'),
(4, '11路', '市区线路', '开福寺-红星 06:30-22:30', '票价2元'),
(5, '201路', '郊区线路', '月湖公园-黄花机场 07:00-20:00', '票价5元'),
(6, '旅1路', '旅游线路', '岳麓山-橘子洲 08:00-18:00', '票价10元');

-- Direction 1 (the loop line 1 has direction 3 only).
INSERT INTO cnbus (xid, pm, zhan, kind) VALUES
(1, 1, '火车站', 3), (1, 2, '五一广场', 3), (1, 3, '南门口', 3), (1, 4, '侯家塘', 3),
(1, 5, '东塘', 3), (1, 6, '袁家岭', 3), (1, 7, '火车站', 3),
(2, 1, '汽车西站', 1), (2, 2, '溁湾镇', 1), (2, 3, '橘子洲', 1), (2, 4, '五一广场', 1),
(2, 5, '芙蓉广场', 1), (2, 6, '袁家岭', 1), (2, 7, '马王堆', 1),
(3, 1, '湖南大学', 1), (3, 2, '溁湾镇', 1), (3, 3, '南门口', 1), (3, 4, '侯家塘', 1),
(3, 5, '井湾子', 1), (3, 6, '汽车南站', 1),
(4, 1, '开福寺', 1), (4, 2, '烈士公园', 1), (4, 3, '袁家岭', 1), (4, 4, '东塘', 1),
(4, 5, '侯家塘', 1), (4, 6, '红星', 1),
(5, 1, '月湖公园', 1), (5, 2, '马王堆', 1), (5, 3, '高桥', 1), (5, 4, '星沙', 1), (5, 5, '黄花机场', 1),
(6, 1, '岳麓山', 1), (6, 2, '师大', 1), (6, 3, '湖南大学', 1), (6, 4, '橘子洲', 1);

-- Direction 2 runs the direction 1 stops backwards.
INSERT INTO cnbus (xid, pm, zhan, kind)
SELECT c.xid, (SELECT MAX(pm) FROM cnbus m WHERE m.xid = c.xid AND m.kind = 1) + 1 - c.pm, c.zhan, 2
FROM cnbus c WHERE c.kind = 1;

CREATE TEMP TABLE initials (zhan TEXT, ezhan TEXT);
INSERT INTO initials VALUES
('火车站', 'hcz'), ('五一广场', 'wygc'), ('南门口', 'nmk'), ('侯家塘', 'hjt'), ('东塘', 'dt'),
('袁家岭', 'yjl'), ('汽车西站', 'qcxz'), ('溁湾镇', 'ywz'), ('橘子洲', 'jzz'), ('芙蓉广场', 'frgc'),
('马王堆', 'mwd'), ('湖南大学', 'hndx'), ('井湾子', 'jwz'), ('汽车南站', 'qcnz'), ('开福寺', 'kfs'),
('烈士公园', 'lsgy'), ('红星', 'hx'), ('月湖公园', 'yhgy'), ('高桥', 'gq'), ('星沙', 'xs'),
('黄花机场', 'hhjc'), ('岳麓山', 'yls'), ('师大', 'sd');
UPDATE cnbus SET ezhan = (SELECT ezhan FROM initials i WHERE i.zhan = cnbus.zhan);
